/*
 * Drives the game's YSDK extension through its login and command entry points on a
 * Robolectric-started GameActivity. Results are checked through the messages Robolectric's
 * ShadowLog captured under each tag. login builds the event payload every call passes, and logs
 * reads one tag's messages. ysdkCalls keeps a cursor over the YSDKApi tag, so each assertion sees
 * only the calls made since the previous one.
 */
package com.alritra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alritra.gamecenter.android.third.Ysdk;
import com.alritra.gamecenter.android.thirdSDK.manager.ExtendSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LoginSDKs;
import com.alritra.gamesdk.event.data.LoginEventData;
import com.alritra.gamesdk.login.activity.AlriTraPreLoginAct;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

public class YsdkCommandTest extends GameTestCase {
    /**
     * How many YSDKApi log entries ysdkCalls has already returned; JUnit gives each test a fresh
     * instance, so it starts at 0 for each.
     */
    private int seen;

    /**
     * json goes into thirdExtendInfo, which decides what a command does, and is null for a plain
     * login; sdkName is ysdk_guest even for payloads sent to the ysdk extension.
     */
    private static LoginEventData.Login login(Activity activity, String json) {
        LoginEventData.Login login = new LoginEventData.Login();
        login.context = activity;
        login.sdkName = "ysdk_guest";
        login.thirdExtendInfo = json;
        return login;
    }

    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /** The YSDK calls since the last look. */
    private String ysdkCalls() {
        List<String> calls = logs("YSDKApi");
        // Example: if startGame leaves seven entries, seen becomes 7, and after pause subList(7,
        // 8) gives just onPause.
        String since = String.join(",", calls.subList(seen, calls.size()));
        seen = calls.size();
        return since;
    }

    @Test
    public void commandShowsAFeatureOrLogsOut() throws Exception {
        GameActivity game = startGame().get();
        LoginSDKs.get().getSDK("ysdk_guest").login(login(game, null));
        await(() -> openId() != null);

        ExtendSDKs.get().getSDK("ysdk").command(login(game, "{\"action\":\"ysdk\",\"func\":\"bbs\"}"));
        // Text that is not JSON must be ignored: only the bbs page is logged and the login stays
        // in place.
        ExtendSDKs.get().getSDK("ysdk").command(login(game, "not json"));
        assertEquals(List.of("show page bbs"), logs("ImmersiveIconApi"));
        assertNotNull(openId());

        ExtendSDKs.get().getSDK("ysdk").command(login(game, "{\"action\":\"cleanToken\"}"));
        assertNull(openId());
    }

    @Test
    public void activityLifecycleReachesYsdk() {
        ActivityController<GameActivity> controller = startGame();
        // Creation and resume reach YSDK twice for onCreate, handleIntent and onResume but once
        // for setBuglyListener; later steps likewise expect onResume and handleIntent twice and
        // every other hook once.
        assertEquals("onCreate,handleIntent,setBuglyListener,onCreate,handleIntent,onResume,onResume", ysdkCalls());

        controller.pause();
        assertEquals("onPause", ysdkCalls());
        controller.stop();
        assertEquals("onStop", ysdkCalls());
        controller.restart();
        assertEquals("onRestart", ysdkCalls());
        controller.resume();
        assertEquals("onResume,onResume", ysdkCalls());
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        assertEquals("handleIntent,handleIntent", ysdkCalls());
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("onActivityResult", ysdkCalls());
        controller.pause().stop().destroy();
        assertEquals("onPause,onStop,onDestroy", ysdkCalls());

        // Only the LAUNCHER messages of the xoxo tag are compared: one create, a resume for the
        // first start and another after restart, then one new intent.
        assertEquals(List.of("LAUNCHER_ACTIVITY_CREATE", "LAUNCHER_RESUME", "LAUNCHER_RESUME", "LAUNCHER_ACTIVITY_NEW_INTENT"),
                logs("xoxo").stream().filter(m -> m.startsWith("LAUNCHER")).toList());
    }

    @Test
    public void shareFeatureCapturesTheGameScreen() throws Exception {
        GameActivity game = startGame().get();

        ExtendSDKs.get().getSDK("ysdk").command(login(game, "{\"action\":\"ysdk\",\"func\":\"share\"}"));

        // bitmap is private, so reflection reads the screenshot the share command left on the Ysdk
        // singleton.
        Field field = Ysdk.class.getDeclaredField("bitmap");
        field.setAccessible(true);
        Bitmap shot = (Bitmap) field.get(Ysdk.getInstance());
        View screen = game.getWindow().getDecorView();
        assertEquals(screen.getWidth(), shot.getWidth());
        assertEquals(screen.getHeight(), shot.getHeight());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // At JPEG quality 100 the shot must still fit in 100 * 1024 = 102400 bytes.
        assertTrue(jpeg.size() <= 100 * 1024);
        assertTrue(logs("Share").get(0).startsWith("分享成功！"));

        // an activity without the game's screen shot gives no image to share
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The factory setting above makes Robolectric decode invalid image data to null rather
        // than to a placeholder; init then points Ysdk at the pre-login activity before the share
        // is retried.
        Activity other = Robolectric.buildActivity(AlriTraPreLoginAct.class).setup().get();
        Ysdk.getInstance().init(other, "", "", "", "");
        ExtendSDKs.get().getSDK("ysdk").command(login(other, "{\"action\":\"ysdk\",\"func\":\"share\"}"));
        assertTrue(logs("Share").get(1).startsWith("分享失败！"));
    }
}
