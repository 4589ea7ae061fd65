/*
 * Checks how WXEntryActivity handles WeChat's replies by sending each response the way the WeChat
 * SDK does, through MMessageActV2, and then starting the activity that Robolectric recorded. A
 * callback registered before each test appends every code the game is given to shares, so the
 * tests can compare those codes with the toasts shown.
 */
package com.example.chinesechess.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.alritra.gamesdk.api.SDKCallBack;
import com.alritra.gamesdk.api.SDKCallBacks;
import com.alritra.main.GameTestCase;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WXEntryActivityTest extends GameTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Codes handed to the Weixin callback, in order; the list is empty again in each test because
     * JUnit makes a new instance.
     */
    private final List<Integer> shares = new ArrayList<>();

    @Before
    public void listen() {
        SDKCallBacks.getIns().setWeixinCallBack(new SDKCallBack.Extend() {
            @Override
            public void callback(int code, String data) {
                shares.add(code);
            }
        });
    }

    /** WeChat answers as its SDK sends: an intent to this app's entry activity. */
    private WXEntryActivity answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric starts no activity itself: getNextStartedActivity takes the intent that send
        // recorded, and setup runs the activity's create, start and resume on it.
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void shareResultIsToastedAndGivenToTheGame() {
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity activity = answer(ok);

        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        // A successful share reaches the game as code 0, and the activity finishes once it has
        // handled the reply.
        assertEquals(List.of(0), shares);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledShareGivesItsCodeAndAuthIsNoShare() {
        SendMessageToWX.Resp cancel = new SendMessageToWX.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer(cancel);
        assertEquals("微信分享取消", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(-2), shares);

        SendAuth.Resp auth = new SendAuth.Resp();
        // An auth reply is not a share: the toast count stays at the one from the cancel, and no
        // code is added.
        answer(auth);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(List.of(-2), shares);
    }
}
