/* Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): a banner, one blue
 * bar; a tap on it is a click, and its "关闭" view, when shown, closes it.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private BannerADListener listener;
    private int refresh;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
        setBackgroundColor(Color.rgb(30, 136, 229));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void setShowClose(boolean show) {
        if (!show) {
            return;
        }
        TextView close = new TextView(getContext());
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClosed();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once on the calling thread with receive and exposure for any non-empty ids,
     * whereas the real SDK fetches an ad over the network and reports later.
     */
    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "no app or position id"));
            return;
        }
        listener.onADReceiv();
        listener.onADExposure();
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
