/* Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): an interstitial, one
 * orange dialog, full screen or as a popup; a tap on it is a click.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private InterstitialADListener listener;
    private Dialog dialog;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Reports receive at once for any non-empty ids without fetching anything, whereas the real
     * SDK loads the ad over the network and calls back later.
     */
    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "no app or position id"));
        } else {
            listener.onADReceive();
        }
    }

    public void show() {
        show(new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen));
    }

    public void showAsPopupWindow() {
        show(new Dialog(activity));
    }

    private void show(Dialog shown) {
        View content = new View(activity);
        content.setMinimumWidth(300);
        content.setMinimumHeight(250);
        content.setBackgroundColor(Color.rgb(255, 143, 0));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        shown.setContentView(content);
        shown.show();
        dialog = shown;
        listener.onADOpened();
        listener.onADExposure();
    }

    public void closePopupWindow() {
        if (dialog != null) {
            destroy();
            listener.onADClosed();
        }
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
