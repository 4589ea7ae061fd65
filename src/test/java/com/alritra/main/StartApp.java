/*
 * Starts the app under Robolectric and prints what startup set up. It reports the application and
 * activity classes and the server URL, then every adapter in each registry, with the name it is
 * registered under where the registry has names. Last comes the activity's view tree with sizes.
 * It asserts nothing and starts the game server itself.
 */
package com.alritra.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alritra.gamecenter.android.thirdSDK.manager.DestroySDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ExLoginSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ExtendSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LifeMoreSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LifeSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LoginSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.PaySDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.SDKMap;
import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;
import com.alritra.gameserver.GameServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the app from its manifest under Robolectric, with the game-server stand-in;
 * prints the adapters, the names they registered under, and the game activity's views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String server = ThirdSDKManager.getString("ty_server_url");
        GameServer.start(server);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs the tasks posted during startup so registrations and views are complete before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + activity.getApplication().getClass().getName() + " and "
                + activity.getClass().getName() + "; game server stand-in at " + server);
        print("PaySDKs", PaySDKs.get());
        print("LoginSDKs", LoginSDKs.get());
        print("ExLoginSDKs", ExLoginSDKs.get());
        print("ExtendSDKs", ExtendSDKs.get());
        print("DestroySDKs", DestroySDKs.get());
        // These two registries come back as lists, so they go through the List overload and print
        // without names.
        print("LifeSDKs", LifeSDKs.get().all());
        print("LifeMoreSDKs", LifeMoreSDKs.get().all());
        System.out.println("Views:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * One line per name, so an adapter registered under several names appears once for each.
     */
    private static void print(String registry, SDKMap<?> sdks) {
        for (Map.Entry<String, ?> entry : sdks.all().entrySet()) {
            System.out.println(registry + ": " + entry.getKey() + " -> " + entry.getValue().getClass().getSimpleName());
        }
    }

    private static void print(String registry, List<?> sdks) {
        for (Object sdk : sdks) {
            System.out.println(registry + ": " + sdk.getClass().getSimpleName());
        }
    }

    /**
     * Pre-order walk that prints class name and size, indented two more spaces per level; a view
     * shows 0x0 until layout has run.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
