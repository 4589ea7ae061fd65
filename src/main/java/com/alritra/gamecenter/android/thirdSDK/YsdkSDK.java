/*
 * Adapts the Ysdk wrapper to the host's login, payment, lifecycle and extension interfaces, and
 * most callbacks simply forward to the shared Ysdk instance. onApplicationCreate must run first:
 * it fetches that instance, registers this object with the pay, destroy, life, ex-login, extend
 * and login registries, and subscribes to launcher events that call YSDKApi directly. Payment runs
 * in two asynchronous stages: order first has Ysdk prepare pay data, then requests order info from
 * the server and hands the result to onOrderBack.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.alritra.gamecenter.android.third.Ysdk;
import com.alritra.gamecenter.android.thirdSDK.manager.DestroySDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ExLoginSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ExtendSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LifeMoreSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LifeSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.LoginSDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.PaySDKs;
import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;
import com.alritra.gamesdk.event.EventBus;
import com.alritra.gamesdk.event.EventHandler;
import com.alritra.gamesdk.event.data.GameEventData;
import com.alritra.gamesdk.event.data.LoginEventData;
import com.alritra.gamesdk.event.data.PayEventData;
import com.alritra.gamesdk.login.model.data.LoginConfig;
import com.alritra.gamesdk.pay.network.PayNetMsgCenter;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.SDKToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Subscriber;

public class YsdkSDK extends SDKPayImpl implements SDKLogin, SDKDestroy, SDKLife, SDKLifeMore, SDKExLogin, SDKExtend {
    /**
     * A second pay-type key that is registered to this same object, so either pay type resolves to
     * this class in PaySDKs.
     */
    private static final String PAY_TYPE_DIRECT = "ysdk.direct";
    private Ysdk ysdk;
    private String sdkName = "ysdk";

    @Override
    public void onActivityDestroy(Activity activity) {
        Log.w("xoxo", "onActivityDestroy");
        ysdk.onDestroy();
    }

    @Override
    public void exit(LoginEventData.Login... entity) {

    }

    @Override
    public void onResume(Activity activity) {
        Log.w("xoxo", "onResume");
        ysdk.onResume();
    }

    @Override
    public void onActivityResult(GameEventData.ActivityResult activityResult) {
        Log.w("xoxo", "onActivityResult");
        ysdk.thirdActivityResult(activityResult.requestCode, activityResult.resultCode, activityResult.data);
    }

    @Override
    public void onPause(Activity activity) {
        Log.w("xoxo", "onPause");
        ysdk.onPause();
    }

    @Override
    public void login(LoginEventData.Login entity) {
        Log.w("xoxo", "login");
        ysdk.login(entity);
    }

    @Override
    public void switchLogin(LoginEventData.Login login) {
        Log.w("xoxo", "switchLogin");
        ysdk.switchLogin(login);
    }

    @Override
    public void pay(PayEventData.PayData payData) {
        ysdk.pay(payData);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        Log.w("xoxo", "onActivityCreate");
        // The configuration values are read through getString and handed to Ysdk.init, with the qq
        // and wx IDs passed before appId.
        String appId = getString("ysdk_appId");
        String ysdk_qq_appId = getString("ysdk_qq_appId");
        String ysdk_wx_appId = getString("ysdk_wx_appId");
        String ysdkModel = getString("ysdk_model");
        ysdk.init(activity, ysdk_qq_appId, ysdk_wx_appId, appId, ysdkModel);
    }

    @Override
    public void onApplicationCreate(Application application) {
        // ysdk is assigned only here and every other method dereferences it, so any callback
        // arriving before onApplicationCreate would throw a NullPointerException.
        ysdk = Ysdk.getInstance();
        Log.w("xoxo", "onApplicationCreate");
        // Registered under sdkName and, for payments, also under PAY_TYPE_DIRECT; LifeSDKs and
        // LifeMoreSDKs take no key.
        PaySDKs.get().regist(sdkName, this);
        PaySDKs.get().regist(PAY_TYPE_DIRECT, this);
        DestroySDKs.get().regist(sdkName, this);
        LifeSDKs.get().regist(this);
        LifeMoreSDKs.get().regist(this);
        ExLoginSDKs.get().regist(sdkName, this);
        ExtendSDKs.get().regist(sdkName, this);
        // These launcher handlers call YSDKApi directly instead of going through ysdk. On creation
        // the SDK gets the activity and its starting intent, later intents are passed on as they
        // arrive, and resume is reported with the activity.
        EventBus.subscribe("LAUNCHER_ACTIVITY_CREATE", new EventHandler<Activity>() {
            @Override
            public void call(Activity activity) {
                Log.w("xoxo", "LAUNCHER_ACTIVITY_CREATE");
                YSDKApi.onCreate(activity);
                YSDKApi.handleIntent(activity.getIntent());
            }
        });
        EventBus.subscribe("LAUNCHER_ACTIVITY_NEW_INTENT", new EventHandler<Intent>() {
            @Override
            public void call(Intent intent) {
                Log.w("xoxo", "LAUNCHER_ACTIVITY_NEW_INTENT");
                YSDKApi.handleIntent(intent);
            }
        });
        EventBus.subscribe("LAUNCHER_RESUME", new EventHandler<Activity>() {
            @Override
            public void call(Activity activity) {
                Log.w("xoxo", "LAUNCHER_RESUME");
                YSDKApi.onResume(activity);
            }
        });
        // Each ex-login type from Ysdk is registered in LoginSDKs under its own name, pointing at
        // this object, and its label is recorded; for example, two types give two LoginSDKs
        // entries that both map to this object.
        List<LoginConfig.SdkInfo> exLoginTypes = ysdk.getExLoginTypes();
        final int size = exLoginTypes.size();
        for (int i = 0; i < size; i++) {
            LoginConfig.SdkInfo sdkInfo = exLoginTypes.get(i);
            LoginSDKs.get().regist(sdkInfo.name, this);
            ThirdSDKManager.getIns().putLoginLabel(sdkInfo.name, sdkInfo.label);
        }


    }

    @Override
    public void order(final PayEventData.PayData payData){
        // In stage one, Ysdk prepares pay data asynchronously, and an order is requested only on
        // success. On failure the user sees the message plus a fixed failure toast, and no order
        // request is made.
        ysdk.getPayData(new Ysdk.PreparePayDataListener() {
            @Override
            public void onPreparedFinish(String data) {
                // extraMap is replaced, not merged, with getExtraParamsMap's result before the
                // prepared data is added under ysdk_pay_data.
                payData.extraMap =  getExtraParamsMap();
                payData.extraMap.put("ysdk_pay_data",data);
                PayNetMsgCenter.getIns().getOrderInfo(payData).subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; onOrderBack is not called, so the payment flow
                        // ends here.
                        SDKLog.e(e.getMessage(), e);
                    }

                    // If the registry check fails, the order info is dropped and the subscription
                    // stays open. On a match, the JSON text goes into payData.obj before
                    // onOrderBack, and unsubscribing then ignores later emissions.
                    @Override
                    public void onNext(JSONObject orderInfo) {
                        // only handle the order if this SDK is still the one registered for the pay type
                        if (PaySDKs.get().getSDK(payData.payType.paytype).equals(YsdkSDK.this)) {
                            payData.obj = orderInfo.toString();
                            onOrderBack(payData);
                            unsubscribe();
                        }
                    }
                });
            }

            @Override
            public void onPreparedFailed(String msg) {
                SDKToast.Toast(msg);
                SDKToast.Toast("支付失败");
                SDKLog.i("ysdk pay onPreparedFailed:"+msg);
            }
        });

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        ysdk.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.w("xoxo", "onNewIntent");
        ysdk.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        Log.w("xoxo", "onRestart");
        ysdk.onRestart();
    }

    @Override
    public ArrayList<LoginConfig.SdkInfo> getExLoginType() {
        // Returns the same list that onApplicationCreate used to register login names.
        return ysdk.getExLoginTypes();
    }

    @Override
    public void command(LoginEventData.Login entity) {
        ysdk.command(entity.thirdExtendInfo, entity.extend);
    }
}
