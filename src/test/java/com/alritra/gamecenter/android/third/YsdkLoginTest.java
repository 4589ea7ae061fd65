/*
 * Logs in through the adapter fetched as ysdk_qq and checks what reaches the global login
 * callback, whose code and JSON or message the fields hold. The login type comes from the event's
 * sdkName; the same adapter object serves every login name. Whether QQ is available depends on
 * packages installed into Robolectric's package manager. The tests cover guest login, a reused QQ
 * login and switching accounts.
 */
package com.alritra.gamecenter.android.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alritra.gamecenter.android.thirdSDK.manager.LoginSDKs;
import com.alritra.gamesdk.api.SDKCallBack;
import com.alritra.gamesdk.api.SDKCallBacks;
import com.alritra.gamesdk.event.data.LoginEventData;
import com.alritra.gamesdk.login.activity.AlriTraPreLoginAct;
import com.alritra.main.GameActivity;
import com.alritra.main.GameTestCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class YsdkLoginTest extends GameTestCase {
    private GameActivity game;
    private Integer code;
    private String data;

    @Before
    public void startGameAndListen() {
        game = startGame().get();
        SDKCallBacks.getIns().setLoginCallBack(new SDKCallBack.Login() {
            @Override
            public void callback(int c, String d) {
                code = c;
                data = d;
            }
        });
    }

    private void login(Context context, String sdkName, boolean switchLogin) throws InterruptedException {
        // Cleared first so the wait below ends only on this call's callback, not on an earlier
        // one's.
        code = null;
        LoginEventData.Login login = new LoginEventData.Login();
        login.context = context;
        login.sdkName = sdkName;
        if (switchLogin) {
            LoginSDKs.get().getSDK("ysdk_qq").switchLogin(login);
        } else {
            LoginSDKs.get().getSDK("ysdk_qq").login(login);
        }
        await(() -> code != null);
    }

    @Test
    public void guestLoginGivesTheGameServersUser() throws Exception {
        // Guest login starts from the pre-login activity, which is expected to finish once the
        // user arrives.
        AlriTraPreLoginAct preLogin = Robolectric.setupActivity(AlriTraPreLoginAct.class);

        login(preLogin, "ysdk_guest", false);

        assertEquals(0, (int) code);
        JSONObject user = new JSONObject(data);
        assertEquals("ysdk:" + openId(), user.getString("snsId"));
        assertTrue(user.getInt("userId") > 0);
        assertEquals("ysdk_guest", user.getString("loginType"));
        assertTrue(preLogin.isFinishing());
    }

    @Test
    public void qqLoginNeedsQqAndThenReusesItsLogin() throws Exception {
        // Without the com.tencent.mobileqq package installed, the adapter refuses with code 1 and
        // a message.
        login(game, "ysdk_qq", false);
        assertEquals(1, (int) code);
        assertEquals("QQ客户端未安装", data);

        install(game, "com.tencent.mobileqq");
        login(game, "ysdk_qq", false);
        assertEquals(0, (int) code);
        int user = new JSONObject(data).getInt("userId");
        // A second login returns the same game-server user id, so the earlier login is reused
        // rather than creating a new user.
        login(game, "ysdk_qq", false);
        assertEquals(0, (int) code);
        assertEquals(user, new JSONObject(data).getInt("userId"));
    }

    @Test
    public void loginTypesMustBeClear() throws Exception {
        login(game, "ysdk", false);
        assertEquals("应用宝登录方式错误", data);
        // Switching with ysdk_wx is refused with its own message. Switching after a QQ login
        // yields a new openId, and the snsId follows it.
        login(game, "ysdk_wx", true);
        assertEquals(1, (int) code);
        assertEquals("应用宝登录方式不明确", data);

        install(game, "com.tencent.mobileqq");
        login(game, "ysdk_qq", false);
        String first = openId();
        login(game, "ysdk_qq", true);
        assertEquals(0, (int) code);
        assertNotEquals(first, openId());
        assertEquals("ysdk:" + openId(), new JSONObject(data).getString("snsId"));
    }
}
