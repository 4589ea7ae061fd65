/*
 * Builds the set of adapters at attach time from the comma-separated alritra_all_sdk string
 * resource. Each name is loaded as a class in the thirdSDK package, and then application and
 * activity lifecycle calls are fanned out. The four SDKBase callbacks go to every adapter created,
 * in list order. The finer activity callbacks go only to adapters found in LifeSDKs, LifeMoreSDKs
 * or DestroySDKs. onAttachBaseContext must run first, because it stores the Application that
 * getString and getApplication depend on.
 */
package com.alritra.gamecenter.android.thirdSDK.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.alritra.gamecenter.android.thirdSDK.SDKBase;
import com.alritra.gamecenter.android.thirdSDK.SDKDestroy;
import com.alritra.gamecenter.android.thirdSDK.SDKLife;
import com.alritra.gamecenter.android.thirdSDK.SDKLifeMore;
import com.alritra.gamesdk.api.SDKWrapper;
import com.alritra.gamesdk.event.data.GameEventData;
import com.alritra.gamesdk.util.SDKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates the SDK adapters named in alritra_all_sdk and hands them the application's and the game
 * activity's callbacks, directly or through the registries they joined.
 */
public class ThirdSDKManager {
    /**
     * Names in alritra_all_sdk are simple class names, and this prefix makes them fully qualified:
     * a name " PayA " is trimmed and loads com.alritra.gamecenter.android.thirdSDK.PayA.
     */
    private static final String SDK_PACKAGE = "com.alritra.gamecenter.android.thirdSDK.";
    private static final ThirdSDKManager ins = new ThirdSDKManager();

    private Application application;
    /**
     * Holds the adapters created at attach time, in the order their names appear. Every base
     * callback goes through this list in that order.
     */
    private final List<SDKBase> sdks = new ArrayList<>();
    private final Map<String, String> loginLabels = new HashMap<>();

    public static ThirdSDKManager getIns() {
        return ins;
    }

    /**
     * A string setting of the app's resources, "" when there is none.
     */
    public static String getString(String name) {
        // Precondition: onAttachBaseContext has run. Before that, ins.application is null and this
        // line throws a NullPointerException.
        Context context = ins.application;
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier answers 0 when no string resource has that name; checking for it avoids
        // the Resources.NotFoundException that getString(0) would throw.
        return id == 0 ? "" : context.getString(id);
    }

    public Application getApplication() {
        return application;
    }

    public void putLoginLabel(String name, String label) {
        loginLabels.put(name, label);
    }

    public void onAttachBaseContext(Context base, Application app) {
        application = app;
        // Clearing first means a repeated attach rebuilds the list instead of adding duplicate
        // adapters.
        sdks.clear();
        for (String name : getString("alritra_all_sdk").split(",")) {
            try {
                // newInstance needs a public no-argument constructor. A missing class, a missing
                // constructor, or a class that is not an SDKBase (a ClassCastException) is logged
                // and skipped, so one bad name does not stop the others from loading.
                sdks.add((SDKBase) Class.forName(SDK_PACKAGE + name.trim()).newInstance());
            } catch (Exception e) {
                SDKLog.e("no sdk " + name, e);
            }
        }
        // Every adapter is created before any of them gets onAttachBaseContext.
        for (SDKBase sdk : sdks) {
            sdk.onAttachBaseContext(base, app);
        }
    }

    public void onApplicationCreate(Application app) {
        for (SDKBase sdk : sdks) {
            sdk.onApplicationCreate(app);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKBase sdk : sdks) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onActivityCreate(Activity activity) {
        // The activity is stored in SDKWrapper before the adapters run, so getAct already returns
        // it inside their onActivityCreate.
        SDKWrapper.getInstance().setAct(activity);
        for (SDKBase sdk : sdks) {
            sdk.onActivityCreate(activity);
        }
    }

    public void onStart() {
        // Only adapters registered in LifeMoreSDKs get this call, not every adapter that was
        // created.
        for (SDKLifeMore sdk : LifeMoreSDKs.get().all()) {
            sdk.onStart();
        }
    }

    public void onResume(Activity activity) {
        for (SDKLife sdk : LifeSDKs.get().all()) {
            sdk.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        for (SDKLife sdk : LifeSDKs.get().all()) {
            sdk.onPause(activity);
        }
    }

    public void onStop() {
        for (SDKLifeMore sdk : LifeMoreSDKs.get().all()) {
            sdk.onStop();
        }
    }

    public void onRestart() {
        for (SDKLifeMore sdk : LifeMoreSDKs.get().all()) {
            sdk.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKLifeMore sdk : LifeMoreSDKs.get().all()) {
            sdk.onNewIntent(intent);
        }
    }

    public void onActivityResult(GameEventData.ActivityResult activityResult) {
        for (SDKLife sdk : LifeSDKs.get().all()) {
            sdk.onActivityResult(activityResult);
        }
    }

    public void onActivityDestroy(Activity activity) {
        // DestroySDKs is backed by SDKMap's LinkedHashMap, so adapters are told in the order their
        // names were first registered.
        for (SDKDestroy sdk : DestroySDKs.get().all().values()) {
            sdk.onActivityDestroy(activity);
        }
    }
}
