/* Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): the floating icon's features. */
package com.tencent.ysdk.module.immersiveicon;

import android.util.Log;

import com.tencent.ysdk.module.share.ShareApi;

public class ImmersiveIconApi {
    private static final ImmersiveIconApi ins = new ImmersiveIconApi();

    public static ImmersiveIconApi getInstance() {
        return ins;
    }

    public void performFeature(String feature) {
        if ("share".equals(feature)) {
            ShareApi.getInstance().shareScreen();
        } else {
            Log.i("ImmersiveIconApi", "show page " + feature);
        }
    }
}
