/* Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): loads native template
 * ads of one size.
 */
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Activity activity;
    private final ADSize size;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;
    private BrowserType browserType;
    private VideoOption videoOption;
    private DownAPPConfirmPolicy downAPPConfirmPolicy;

    public NativeExpressAD(Activity activity, ADSize size, String appId, String posId,
            NativeExpressADListener listener) {
        this.activity = activity;
        this.size = size;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setBrowserType(BrowserType browserType) {
        this.browserType = browserType;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        this.downAPPConfirmPolicy = policy;
    }

    /**
     * Makes count blank green views at once and hands them over in one call, instead of fetching
     * ads over the network as the real SDK does; the browser, video and download settings stored
     * above change nothing here.
     */
    public void loadAD(int count) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "no app or position id"));
            return;
        }
        List<NativeExpressADView> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeExpressADView(activity, size, listener));
        }
        listener.onADLoaded(ads);
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);

        void onNoAD(AdError error);

        void onADClosed(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onRenderFail(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);
    }
}
