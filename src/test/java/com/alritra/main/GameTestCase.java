/*
 * Base for the app tests. Before each test it starts the game server at the URL from the
 * ty_server_url resource; after each test it empties registries and singletons. Helpers fake
 * installed packages, read the YSDK login, start the game activity, and drive the paused main
 * looper: all at once, by a clock step, or by polling until a condition holds.
 */
package com.alritra.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alritra.gamecenter.android.third.Ysdk;
import com.alritra.gamecenter.android.thirdSDK.manager.DestroySDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ExLoginSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ExtendSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LifeMoreSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LifeSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LoginSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.PaySDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;
import com.alritra.gameserver.GameServer;
import com.alritra.gamesdk.event.EventBus;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test in the app as its manifest starts it, with the game-server stand-in listening.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

    @Before
    public void startServer() throws Exception {
        GameServer.start(ThirdSDKManager.getString("ty_server_url"));
    }

    /** Robolectric keeps static state from test to test, where a real app starts a new process. */
    @After
    public void endProcess() throws Exception {
        // Every adapter registry is emptied so the next test's startup registers adapters afresh
        // instead of finding the previous ones.
        PaySDKs.get().all().clear();
        LoginSDKs.get().all().clear();
        ExtendSDKs.get().all().clear();
        DestroySDKs.get().all().clear();
        ExLoginSDKs.get().all().clear();
        LifeSDKs.get().all().clear();
        LifeMoreSDKs.get().all().clear();
        ((Map<?, ?>) staticField(EventBus.class, "handlers").get(null)).clear();
        // The event bus handlers and the Ysdk singleton are private statics, reached by
        // reflection. YSDKApi's login and payment switch are reset as well, so no test inherits
        // them.
        staticField(Ysdk.class, "sYsdk").set(null, null);
        YSDKApi.logout();
        YSDKApi.setPaymentsSucceed(false);
    }

    /**
     * Returns a declared field made accessible; the null receiver in get and set works only
     * because these fields are static.
     */
    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Adds the package to Robolectric's package manager so the code's installed-app checks find
     * it.
     */
    protected static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The player YSDK has logged in, or null. */
    protected static String openId() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret.open_id;
    }

    protected static ActivityController<GameActivity> startGame() {
        // setup() takes the activity through create, start and resume; idling then runs what those
        // callbacks posted.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        return game;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward and runs the tasks that become due; this is how timed
     * resends are fired.
     */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while network answers come in. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 tries with a 20 ms sleep give about 10 seconds. The sleep lets other threads deliver
        // before the next idle.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
