/*
 * Checks that starting the game registers one YsdkSDK object under every pay, login and extend
 * name it serves and a TencentAdSDK under tencentad. It also checks that SDKWrapper holds the live
 * activity.
 */
package com.alritra.main;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alritra.gamecenter.android.thirdSDK.TencentAdSDK;
import com.alritra.gamecenter.android.thirdSDK.YsdkSDK;
import com.alritra.gamecenter.android.thirdSDK.manager.ExtendSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LoginSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.PaySDKs;
import com.alritra.gamesdk.api.SDKWrapper;

import org.junit.Test;

public class StartTest extends GameTestCase {

    @Test
    public void startRegistersTheAdaptersAndTheLiveActivity() {
        GameActivity activity = startGame().get();

        Object ysdk = PaySDKs.get().getSDK("ysdk");
        assertTrue(ysdk instanceof YsdkSDK);
        // assertSame rather than equality: the same adapter object must serve every name.
        assertSame(ysdk, PaySDKs.get().getSDK("ysdk.direct"));
        for (String name : new String[] {"ysdk_guest", "ysdk_qq", "ysdk_wx"}) {
            assertSame(ysdk, LoginSDKs.get().getSDK(name));
        }
        assertSame(ysdk, ExtendSDKs.get().getSDK("ysdk"));
        assertTrue(ExtendSDKs.get().getSDK("tencentad") instanceof TencentAdSDK);
        assertSame(activity, SDKWrapper.getInstance().getAct());
    }
}
