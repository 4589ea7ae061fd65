/*
 * Bridges the host's SDK callbacks to a TencentAd instance. onApplicationCreate builds the
 * instance and registers this object under the key "tencentad" with the extend and destroy
 * registries. onActivityCreate then passes it configured IDs, while command and activity
 * destruction are forwarded to it.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.alritra.gamecenter.android.third.TencentAd;
import com.alritra.gamecenter.android.thirdSDK.manager.DestroySDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ExtendSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;
import com.alritra.gamesdk.event.data.LoginEventData;

public class TencentAdSDK implements SDKExtend, SDKDestroy{

    private TencentAd tencent;

    @Override
    public void command(LoginEventData.Login entity) {
        tencent.command(entity.thirdExtendInfo, entity.extend);
    }

    @Override
    public void exit(LoginEventData.Login... entity) {}

    @Override
    public void onActivityDestroy(Activity activity) {
        tencent.onDestroy(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        String tcId = ThirdSDKManager.getString("tencent_appId");
        String banner_posId = ThirdSDKManager.getString("banner_posId");
        String interstitial_posId = ThirdSDKManager.getString("interstitial_posId");
        String native_express_posId = ThirdSDKManager.getString("native_express_posId");
        // The arguments go in a different order from the reads: banner, native express,
        // interstitial, then the app ID last.
        tencent.onCreate(activity,banner_posId, native_express_posId, interstitial_posId, tcId);
    }


    @Override
    public void onApplicationCreate(Application application) {
        // tencent is assigned only here and every other method dereferences it, so this callback
        // must run before command, onActivityCreate or onActivityDestroy.
        tencent = new TencentAd();
        ExtendSDKs.get().regist("tencentad", this);
        DestroySDKs.get().regist("tencentad", this);
    }

    @Override
    public void onAttachBaseContext(Context base, Application application) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

}
