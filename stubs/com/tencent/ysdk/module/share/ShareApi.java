/*
 * Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): sharing a shot of the
 * game's screen, taken through the capturer the game registered with YSDKApi.
 */
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;

public class ShareApi {
    private static final ShareApi ins = new ShareApi();
    private ShareCallBack callBack;

    public static ShareApi getInstance() {
        return ins;
    }

    public void regShareCallBack(ShareCallBack callBack) {
        this.callBack = callBack;
    }

    public void shareScreen() {
        IScreenImageCapturer capturer = YSDKApi.getScreenCapturer();
        Bitmap image = capturer == null ? null : capturer.caputureImage();
        ShareRet ret = new ShareRet();
        ret.extInfo = "screen";
        if (image == null) {
            ret.retCode = -1;
            ret.retMsg = "no screen image";
        } else {
            ret.retMsg = "image " + image.getWidth() + "x" + image.getHeight();
        }
        Log.i("ShareApi", "share " + ret.retMsg);
        if (callBack == null) {
            return;
        }
        if (image == null) {
            callBack.onError(ret);
        } else {
            callBack.onSuccess(ret);
        }
    }
}
