/*
 * Connects the game SDK's login, payment and activity lifecycle to the YSDK library through one
 * lazily created instance. init stores the activity and app ids, registers crash, screenshot and
 * share hooks with YSDK, and resends any order saved as failed; the lifecycle methods then forward
 * to YSDK. A login maps a sub-type name to an ePlatform value, reuses a cached YSDK login record
 * whose token is still valid or else calls YSDKApi.login, and the shared userListener stores the
 * result in _loginRet before handing it to SDKSnsLogin or to a waiting _loginListener. pay copies
 * the order into fields that the pay listeners and notifyServer read later, and those readers
 * dereference _loginRet, so a login must finish first. getPayData builds a JSON of order and login
 * values for a caller, logging in first when no login is known.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.UserToken;
import com.tencent.ysdk.module.user.WakeupRet;
import com.alritra.gamesdk.android.SDKSnsLogin;
import com.alritra.gamesdk.api.SDKCallBack;
import com.alritra.gamesdk.api.SDKWrapper;
import com.alritra.gamesdk.event.data.LoginEventData;
import com.alritra.gamesdk.event.data.PayEventData;
import com.alritra.gamesdk.login.LoginManager;
import com.alritra.gamesdk.login.activity.AlriTraPreLoginAct;
import com.alritra.gamesdk.login.model.data.LoginConfig;
import com.alritra.gamesdk.pay.model.OrderInfo;
import com.alritra.gamesdk.util.ActionRecord;
import com.alritra.gamesdk.util.QueryOrder;
import com.alritra.gamesdk.util.SDKLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the process-wide YSDK state: the activity, app ids, the current order, the last login
 * record and the listener that a login started by getPayData reports to.
 */
public class Ysdk {
    /**
     * Login sub-type names, compared exactly in callLoginBySubType and offered to the login screen
     * by getExLoginTypes.
     */
    private static final String TYPE_YSDK_QQ = "ysdk_qq";
    private static final String TYPE_YSDK_WX = "ysdk_wx";
    private static final String TYPE_YSDK_GUEST = "ysdk_guest";

    /**
     * chargeType value that routes pay to buyGoods; a chargeType equal to YSDK_V_PLUS routes to
     * recharge instead.
     */
    private static final String PAY_TYPE_DIRECT = "ysdk.direct";
    /**
     * Used in several roles: a chargeType, the command action that opens an immersive icon
     * feature, the bare login name rejected as ambiguous, and the required prefix of a forced
     * login name.
     */
    private static final String YSDK_V_PLUS = "ysdk";

    private static Ysdk sYsdk;

    /**
     * Set only by init; the YSDK lifecycle calls, the screenshot reflection and the icon lookup
     * all use it, so init must run before them.
     */
    private Activity _act;
    private String _qqappId;
    private String _wxappId;
    private String _appId;
    /**
     * Passed through unchanged to the login bundle, the pay data JSON and each YsdkOrder.
     */
    private String _ysdkmodel;
    private String _notifyUrl;
    /**
     * _orderId and _paytype are written by pay and read later by the pay listeners when they
     * record a cancelled order.
     */
    private String _orderId;
    private String _paytype;
    private OrderInfo orderInfo;
    private JSONObject chargeData;
    private PayEventData.PayData _payData;
    /**
     * Non-null only after getPayData starts its own login; login and switchLogin clear it so that
     * the next login result goes to snsLogin instead.
     */
    private SDKCallBack.Login _loginListener;
    /**
     * Last successful YSDK login, set by hasCacheLogin or by OnLoginNotify with flag 0; snsLogin,
     * notifyServer and getPayDataString read its platform and tokens.
     */
    private UserLoginRet _loginRet;
    private static final String QQ_PACKAGENAME = "com.tencent.mobileqq";
    private static final String WECHAT_PACKAGENAME = "com.tencent.mm";
    /**
     * Order price in diamonds as parsed by pay; payNormal sends ten times this value, truncated to
     * an int.
     */
    private double price;
    /**
     * Last screenshot built by the screen capturer, after it has been compressed to about 100 KB.
     */
    private Bitmap bitmap = null;
    /**
     * Filled on the first call to getExLoginTypes and returned as the same list on every call
     * after that.
     */
    private ArrayList<LoginConfig.SdkInfo> loginTypes = new ArrayList<>(2);

    private Ysdk() {
    }

    /**
     * Creates the instance on the first call, with no locking, and returns that same object on
     * each later call.
     */
    public static Ysdk getInstance() {
        if (sYsdk == null) {
            sYsdk = new Ysdk();
        }
        return sYsdk;
    }

    /**
     * Must be the first call on this object. handleIntent receives the launch intent here, and
     * onNewIntent passes any later intents.
     */
    public void init(Activity act, String ysdk_qq_appId, String ysdk_wx_appId, String ysdk_appId, String ysdk_model) {
        this._act = act;
        this._qqappId = ysdk_qq_appId;
        this._wxappId = ysdk_wx_appId;
        this._appId = ysdk_appId;
        this._ysdkmodel = ysdk_model;
        YSDKApi.onCreate(_act);
        YSDKApi.handleIntent(_act.getIntent());
        // The crash hook adds a text line stamped with the current local time to each Bugly
        // report. It adds no binary data.
        YSDKApi.setBuglyListener(new BuglyListener() {

            @Override
            public String OnCrashExtMessageNotify() {
                SDKLog.d("OnCrashExtMessageNotify called");
                Date nowTime = new Date();
                SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return "new Upload extra crashing message for bugly on " + time.format(nowTime);
            }

            @Override
            public byte[] OnCrashExtDataNotify() {
                // 用户保存额外的二进制信息到bugly后台
                return new byte[0];
            }
        });

        // YSDK calls this hook when it needs a screen image. The hook calls the game activity's
        // getScreenShot by reflection, sleeps 550 ms on the calling thread, and then asks the same
        // class for the path of the saved file.
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {

            @Override
            public Bitmap caputureImage() {
                String picPath = "";
                try {
                    Class clazz = Class.forName("com.alritra.main.GameActivity");
                    Method shotMethod = clazz.getDeclaredMethod("getScreenShot");
                    shotMethod.setAccessible(true); //私有化函数也能被外部调用
                    shotMethod.invoke(_act);

                    SDKLog.i("----time1:------" + System.currentTimeMillis());

                    Thread.sleep(550);

                    SDKLog.i("----time2:------" + System.currentTimeMillis());

                    Method pathMethod = clazz.getDeclaredMethod("getSaveWritablePath");
                    picPath = (String) pathMethod.invoke(_act);

                    SDKLog.i("--picPath---" + picPath);
                } catch (Exception e) {
                    SDKLog.i("Unable to read system properties");
                }

                Bitmap bm = BitmapFactory.decodeFile(picPath);
                if (bm == null) {
                    return null;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
                // Compression starts at quality 100 and then retries at 90, 80 and so on while the
                // result is over 100 KB. For example, 300 KB at 100 and 150 KB at 90 lead to a
                // third try at 80.
                int options = 90;

                // Integer division rounds the size down, so a result of 102,500 bytes counts as
                // 100 KB and ends the loop.
                while (baos.toByteArray().length / 1024 > 100) {

                    baos.reset();

                    bm.compress(Bitmap.CompressFormat.JPEG, options, baos);

                    options -= 10;

                }// 循环判断如果压缩后图片是否大于100kb,大于继续压缩

                ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

                // The JPEG bytes are decoded back into a Bitmap, so the image YSDK gets carries
                // the lossy compression.
                bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
                return bitmap;
            }
        });

        // The share callbacks only log the share path, the return code and message, and the
        // pass-through info.
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
            @Override
            public void onSuccess(ShareRet shareRet) {
                SDKLog.i("Share", "分享成功！  分享路径：" + shareRet.shareType.name() + " 透传信息：" + shareRet.extInfo);
            }

            @Override
            public void onError(ShareRet shareRet) {
                SDKLog.i("Share", "分享失败！  分享路径：" + shareRet.shareType.name() + " 错误码：" + shareRet.retCode + " 错误信息：" + shareRet.retMsg + " 透传信息：" + shareRet.extInfo);
            }

            @Override
            public void onCancel(ShareRet shareRet) {
                SDKLog.i("Share", "分享取消！  分享路径：" + shareRet.shareType.name() + " 透传信息：" + shareRet.extInfo);
            }
        });

        // The helper must be initialised with the activity before the failed-order resend can run.
        YsdkOrderApiHelper.init(_act);
        YsdkOrderApiHelper.notifyFailOrder();
    }

    /**
     * Builds three entries once: guest, QQ and WeChat, none of them forced. Later calls return the
     * cached list with no change.
     */
    public ArrayList<LoginConfig.SdkInfo> getExLoginTypes() {
        if (loginTypes.size() == 0) {
            LoginConfig.SdkInfo guest = new LoginConfig.SdkInfo();
            guest.label = "游客登录";
            guest.name = TYPE_YSDK_GUEST;
            guest.force = false;
            loginTypes.add(guest);

            LoginConfig.SdkInfo qq = new LoginConfig.SdkInfo();
            qq.label = "QQ账号登录";
            qq.name = TYPE_YSDK_QQ;
            qq.force = false;
            loginTypes.add(qq);

            LoginConfig.SdkInfo weixin = new LoginConfig.SdkInfo();
            weixin.label = "微信登录";
            weixin.name = TYPE_YSDK_WX;
            weixin.force = false;
            loginTypes.add(weixin);
        }
        return loginTypes;
    }

    /**
     * 应用宝普通登陆
     */
    public void login(LoginEventData.Login login) {
        // Clearing the waiting listener makes OnLoginNotify send a success to snsLogin rather than
        // to a getPayData callback.
        _loginListener = null;
        callLoginBySubType((Activity) login.context, login.sdkName);
    }

    /**
     * 应用宝强制登陆
     */
    public void switchLogin(LoginEventData.Login login) {
        _loginListener = null;
        // Logs out of YSDK before choosing a route, whichever branch follows.
        YSDKApi.logout();
        // In light mode any sub-type is accepted. Otherwise the name must equal the forced login
        // SDK name, contain "_" and start with "ysdk": "ysdk_qq" passes, while "ysdk" alone fails.
        if (SDKWrapper.getInstance().isLightMode()) {
            callLoginBySubType((Activity) login.context, login.sdkName);
        } else if (login.sdkName.equals(SDKWrapper.getInstance().getForceLoginSDKName())) {
            if (login.sdkName.contains(SPLIT_CHAR) && login.sdkName.startsWith(YSDK_V_PLUS)) {
                callLoginBySubType((Activity) login.context, login.sdkName);
            } else {
                LoginManager.getInstance().loginFailed("应用宝登录方式不明确");
            }
        } else {
            LoginManager.getInstance().loginFailed("应用宝登录方式不明确");
        }
    }

    private static final String SPLIT_CHAR = "_";

    /**
     * An empty name or the bare "ysdk" fails at once. Any other name that is not one of the three
     * known types falls back to Guest; for example "ysdk_wx" maps to WX, and "ysdk_foo" maps to
     * Guest.
     */
    private void callLoginBySubType(Activity activity, String sdkName) {
        if (TextUtils.isEmpty(sdkName) || YSDK_V_PLUS.equals(sdkName)) {
            LoginManager.getInstance().loginFailed("应用宝登录方式错误");
            return;
        }
        LoginManager.getInstance().updateLoginType(sdkName);
        int type = ePlatform.Guest.val();
        if (sdkName.equals(TYPE_YSDK_QQ)) {
            type = ePlatform.QQ.val();
        } else if (sdkName.equals(TYPE_YSDK_WX)) {
            type = ePlatform.WX.val();
        } else if (sdkName.equals(TYPE_YSDK_GUEST)) {
            type = ePlatform.Guest.val();
        }

        // The listener is registered before the cache check and before login, so a login started
        // here reports to userListener.
        YSDKApi.setUserListener(userListener);

        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        SDKLog.i("logret:" + ret.toString());
        // A cached record is reused only when its platform matches the request. A valid cached QQ
        // record with a request for ysdk_wx still leads to YSDKApi.login(WX).
        if (hasCacheLogin(ret) && ret.platform == type) {
            SDKLog.i("has cache loginret");
            snsLogin();
        } else {
            ePlatform platform = ePlatform.getEnum(type);
            SDKLog.i("cache loginret is null, login by " + platform.name());
            YSDKApi.login(platform);
        }
        // The pre-login screen is closed after the login has been started or reused. No other
        // activity is finished.
        if (activity != null && activity instanceof AlriTraPreLoginAct) {
            activity.finish();
        }
    }


    /**
     * Accepts a record only when flag and ret are both 0, open_id, pf and pf_key are non-empty,
     * and the platform's token has not expired. A guest record gets no token, so it never counts
     * as cached. A record that passes becomes _loginRet.
     */
    private boolean hasCacheLogin(UserLoginRet ret) {
        boolean has = false;
        if (ret.flag == 0 && ret.ret == 0 &&
                !TextUtils.isEmpty(ret.open_id) &&
                !TextUtils.isEmpty(ret.pf) &&
                !TextUtils.isEmpty(ret.pf_key)) {
            UserToken token = null;
            // 微信取类型3的令牌，QQ取类型1的令牌
            if (ret.platform == ePlatform.WX.val()) {
                token = ret.getTokenByType(3);
            } else if (ret.platform == ePlatform.QQ.val()) {
                token = ret.getTokenByType(1);
            }

            // Expiration is compared in whole seconds. With an expiration of 1000 and a current
            // time of 999,500 ms, the division gives 999, so the token still counts as valid.
            if (token != null && !TextUtils.isEmpty(token.value) && token.expiration > System.currentTimeMillis() / 1000) {
                has = true;
            }
            if (has) {
                _loginRet = ret;
            }
        }
        return has;
    }

    /**
     * Shared by callLoginBySubType and getPayData. YSDK calls OnLoginNotify with each login
     * result.
     */
    private UserListener userListener = new UserListener() {

        @Override
        public void OnWakeupNotify(WakeupRet wakeupRet) {
            SDKLog.i("OnWakeupNotify");
        }

        @Override
        public void OnRelationNotify(UserRelationRet relationRet) {
            SDKLog.i("OnRelationNotify");
        }

        @Override
        public void OnLoginNotify(UserLoginRet ret) {
            SDKLog.i("OnLoginNotify");
            // A null result is reported as a failure to whichever consumer is active: the waiting
            // listener or LoginManager.
            if (null == ret) {
                if (_loginListener != null) {
                    _loginListener.callback(1, "参数为空");
                } else {
                    LoginManager.getInstance().loginFailed("参数为空");
                }
                return;
            }
            Log.w("xoxo", "ysdk login " + ret.flag);
            // Only flag 0 counts as success. Any other flag is turned into a message by
            // getLoginStatus and reported as a failure.
            switch (ret.flag) {
                case 0:
                    SDKLog.i("ysdk登陆成功!" + ret.toString());
                    _loginRet = ret;
                    if (_loginListener != null) {
                        _loginListener.callback(0, ret.toString());
                    } else {
                        snsLogin();
                    }
                    break;
                default:
                    SDKLog.w(YsdkOrderApiHelper.getLoginStatus(ret.flag));
                    if (_loginListener != null) {
                        _loginListener.callback(1, YsdkOrderApiHelper.getLoginStatus(ret.flag));
                    } else {
                        LoginManager.getInstance().loginFailed(YsdkOrderApiHelper.getLoginStatus(ret.flag));
                    }
                    break;
            }
        }
    };

    /**
     * Resends any pending failed order first, then maps the platform to guest, qq or wx. It passes
     * "ysdk:" plus the open id as the account, with a bundle of tokens and the pay data JSON; the
     * order fields appear in that JSON only if pay has already run.
     */
    private void snsLogin() {
        YsdkOrderApiHelper.notifyFailOrder();
        String platform = "guest";
        if (_loginRet.platform == ePlatform.QQ.val()) {
            platform = "qq";
        } else if (_loginRet.platform == ePlatform.WX.val()) {
            platform = "wx";
        }

        Bundle bundle = new Bundle();
        bundle.putString("ysdk_openId", _loginRet.open_id);
        bundle.putString("ysdk_appId", _appId);
        bundle.putString("ysdk_platform", platform);
        bundle.putString("ysdk_token", _loginRet.getAccessToken());
        bundle.putString("ysdk_model", _ysdkmodel);
        bundle.putString("ysdk_pay_data", getPayDataString());
        SDKSnsLogin.getIns().snsLogin("ysdk:" + _loginRet.open_id, null, bundle, null);
    }

    /**
     * Records the order for the listeners. A missing notifyUrl is only printed and leaves the old
     * value. While a failed order is saved, the helper resends it and this payment does not start.
     * A chargeType other than the two known ones starts nothing.
     */
    public void pay(PayEventData.PayData data) {
        this._payData = data;

        orderInfo = data.orderInfo;
        chargeData = orderInfo.chargeData;
        try {
            _notifyUrl = chargeData.getString("notifyUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _paytype = orderInfo.chargeType;
        _orderId = orderInfo.platformOrderId;
        // Double.parseDouble throws NumberFormatException when diamondPrice is not numeric, and
        // that stops pay before any route is chosen.
        price = Double.parseDouble(orderInfo.diamondPrice);

        SDKLog.i(_act.getPackageName());
        if (!TextUtils.isEmpty(YsdkOrderApiHelper.getOrder())) {
            SDKLog.i("has fail order");
            YsdkOrderApiHelper.notifyFailOrder();
        } else if (_paytype.equals(PAY_TYPE_DIRECT)) {
            payDirect();
        } else if (_paytype.equals(YSDK_V_PLUS)) {
            payNormal();
        }
    }

    /**
     * Zone id sent with both recharge and buyGoods.
     */
    private static final String zoneId = "1";

    /**
     * Converts the diamond price to tenths and truncates it: 6.0 gives "60", and 0.99 gives 9.9,
     * which becomes "9".
     */
    private void payNormal() {
        String priceString = String.valueOf((int) (price * 10));
        YSDKApi.recharge(zoneId, priceString, false, getIconData(), _orderId, mListener);
    }

    /**
     * Handles recharge results. Each branch first calls notifyServer(true), which queues the order
     * with the retry flag, and so does a null result. A payState of 0 or -1 then queries the order
     * status. Any other payState or a non-zero ret records the order as cancelled, with the mapped
     * reason.
     */
    private PayListener mListener = new PayListener() {
        @Override
        public void OnPayNotify(PayRet ret) {
            if (null == ret) {
                notifyServer(true);
            } else {
                SDKLog.i("应用宝支付结果:" + ret.toString());
                if (ret.ret == 0) {
                    if (0 == ret.payState || -1 == ret.payState) {
                        notifyServer(true);
                        QueryOrder order = new QueryOrder();
                        order.queryOrderStatus(_payData);
                    } else {
                        // 支付取消或异常
                        notifyServer(true);
                        ActionRecord
                                .cancelOrder(
                                        _orderId,
                                        _paytype,
                                        "应用宝YSDK:支付流程成功:"
                                                + YsdkOrderApiHelper.getPayState(ret.payState), 0);
                    }
                } else {
                    notifyServer(true);
                    ActionRecord
                            .cancelOrder(
                                    _orderId,
                                    _paytype,
                                    "应用宝YSDK:"
                                            + YsdkOrderApiHelper.getPayFlag(ret.flag), 0);
                }
            }
        }
    };

    /**
     * optString returns an empty string when paymentUrl is absent, and that empty value is passed
     * on to buyGoods.
     */
    private void payDirect() {
        String goodsTokenUrl = chargeData.optString("paymentUrl");
        YSDKApi.buyGoods(zoneId, goodsTokenUrl, getIconData(), _orderId, mPayListener);
    }

    /**
     * Handles buyGoods results. Unlike mListener, it does not call notifyServer. A payState of 0
     * queries the order status, and 1, -1 or 2 record a cancellation; a non-zero ret always
     * records a cancellation, and flags 4001 and 4002 differ only in their log text.
     */
    PayListener mPayListener = new PayListener() {
        @Override
        public void OnPayNotify(PayRet ret) {
            if (ret.ret == 0) {
                switch (ret.payState) {
                    case 0:
                        SDKLog.i(
                                "用户支付成功，支付金额"
                                        + ret.realSaveNum
                                        + ";使用渠道："
                                        + ret.payChannel
                                        + ";发货状态："
                                        + ret.provideState
                                        + ";业务类型："
                                        + ret.extendInfo
                                        + ";建议查询余额："
                                        + ret.toString());
                        QueryOrder order = new QueryOrder();
                        order.queryOrderStatus(_payData);
                        break;

                    case 1:
                        SDKLog.i("用户取消支付：" + ret.toString());
                        ActionRecord
                                .cancelOrder(
                                        _orderId,
                                        _paytype,
                                        "应用宝YSDK:支付流程成功:"
                                                + YsdkOrderApiHelper.getPayState(ret.payState), 0);
                        break;
                    case -1:
                        SDKLog.i("用户支付结果未知，建议查询余额：" + ret.toString());
                        ActionRecord
                                .cancelOrder(
                                        _orderId,
                                        _paytype,
                                        "应用宝YSDK:支付流程成功:"
                                                + YsdkOrderApiHelper.getPayState(ret.payState), 0);
                        break;
                    case 2:
                        SDKLog.i("支付异常" + ret.toString());
                        ActionRecord
                                .cancelOrder(
                                        _orderId,
                                        _paytype,
                                        "应用宝YSDK:支付流程成功:"
                                                + YsdkOrderApiHelper.getPayState(ret.payState), 0);
                        break;
                }
            } else {
                switch (ret.flag) {
                    case 4001:
                        SDKLog.i("用户取消支付：" + ret.toString());
                        ActionRecord
                                .cancelOrder(
                                        _orderId,
                                        _paytype,
                                        "应用宝YSDK:"
                                                + YsdkOrderApiHelper.getPayFlag(ret.flag), 0);
                        break;
                    case 4002:
                        SDKLog.i("支付失败，参数错误" + ret.toString());
                        ActionRecord
                                .cancelOrder(
                                        _orderId,
                                        _paytype,
                                        "应用宝YSDK:"
                                                + YsdkOrderApiHelper.getPayFlag(ret.flag), 0);
                        break;
                    default:
                        SDKLog.i("支付异常" + ret.toString());
                        ActionRecord
                                .cancelOrder(
                                        _orderId,
                                        _paytype,
                                        "应用宝YSDK:"
                                                + YsdkOrderApiHelper.getPayFlag(ret.flag), 0);
                        break;
                }
            }
        }
    };

    /**
     * Looks up the drawable named sample_yuanbao in the app's own package and re-encodes it as
     * PNG. PNG is lossless, so the quality value of 100 has no effect.
     */
    private byte[] getIconData() {
        Bitmap bmp = BitmapFactory.decodeResource(_act.getResources(), _act
                .getResources().getIdentifier("sample_yuanbao", "drawable",
                        _act.getPackageName()));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * The lifecycle methods below forward each activity event to YSDK with the activity stored by
     * init.
     */
    public void onResume() {
        YSDKApi.onResume(_act);
    }


    public void onPause() {
        YSDKApi.onPause(_act);
    }

    public void onStop() {
        YSDKApi.onStop(_act);
    }


    /**
     * Also releases the order helper after YSDK has been told the activity is gone.
     */
    public void onDestroy() {
        YSDKApi.onDestroy(_act);
        YsdkOrderApiHelper.onDestroy();
    }


    public void onRestart() {
        YSDKApi.onRestart(_act);
    }


    /**
     * Passes each new intent to YSDK so that a wakeup that arrives while running is handled the
     * same way as one at launch.
     */
    public void onNewIntent(Intent intent) {
        YSDKApi.handleIntent(intent);
    }


    public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
        //透传给应用宝后台，用于应用处理微信，QQ平台的回调。
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Recomputes the price from _payData instead of the price field, so 12.5 gives "125". It then
     * builds a YsdkOrder from the login's pay token, pf and pf_key and hands it to the helper,
     * marked for retry when asked.
     */
    private void notifyServer(boolean retry) {
        SDKLog.i("notify server query order");
        double price = Double.parseDouble(_payData.orderInfo.diamondPrice);
        String priceString = String.valueOf((int) (price * 10));
        String platform = "guest";
        if (_loginRet.platform == ePlatform.QQ.val()) {
            platform = "qq";
        } else if (_loginRet.platform == ePlatform.WX.val()) {
            platform = "wx";
        }
        YsdkOrder ysdkOrder = new YsdkOrder(_orderId, priceString, platform, _loginRet.open_id, _loginRet.getPayToken(), _appId, _loginRet.pf, _loginRet.pf_key, _ysdkmodel);
        if (retry) {
            ysdkOrder.setRetry();
        }
        YsdkOrderApiHelper.nofityOrder(ysdkOrder);
    }


    /**
     * There are three routes. A known login or a valid cached record reports the pay data at once.
     * Otherwise the method installs a listener and logs in with WeChat if it is installed, else
     * with QQ; with neither installed it fails, and a guest login is never tried.
     */
    public void getPayData(PreparePayDataListener listener) {
        if (_loginRet == null) {
            YSDKApi.setUserListener(userListener);

            UserLoginRet ret = new UserLoginRet();
            YSDKApi.getLoginRecord(ret);
            SDKLog.i("logret:" + ret.toString());
            if (hasCacheLogin(ret)) {
                if (listener != null) {
                    listener.onPreparedFinish(getPayDataString());
                }
            } else {
                // The listener stays in place until login or switchLogin clears it, so any later
                // login result also reaches this caller.
                _loginListener = new SDKCallBack.Login() {
                    @Override
                    public void callback(int code, String data) {
                        if (code == 0) {
                            if (listener != null) {
                                listener.onPreparedFinish(getPayDataString());
                            }
                        } else {
                            if (listener != null) {
                                listener.onPreparedFailed(data);
                            }
                        }
                    }
                };
                ePlatform platform = null;
                if (isPkgInstalled(WECHAT_PACKAGENAME)) {
                    platform = ePlatform.WX;
                } else if (isPkgInstalled(QQ_PACKAGENAME)) {
                    platform = ePlatform.QQ;
                }
                if (platform != null) {
                    YSDKApi.login(platform);
                } else {
                    if (listener != null) {
                        listener.onPreparedFailed("请安装微信或手机QQ后再试！");
                    }
                }
            }
        } else {
            if (listener != null) {
                listener.onPreparedFinish(getPayDataString());
            }
        }
    }


    /**
     * Scans every installed package returned by the package manager of the SDKWrapper activity,
     * not _act, and stops at the first exact name match.
     */
    private boolean isPkgInstalled(String pkgName) {
        PackageManager pm = SDKWrapper.getInstance().getAct().getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        boolean hasPkg = false;
        for (PackageInfo p : pinfo) {
            if (pkgName.equals(p.packageName)) {
                hasPkg = true;
                break;
            }
        }
        return hasPkg;
    }


    /**
     * Adds orderId, price and sign only after pay has set _payData. The sign is the md5 of orderId
     * followed by price: "A1" and "60" give md5("A160"). putOpt skips null values, so a missing
     * pf, for example, is left out of the JSON.
     */
    private String getPayDataString() {
        String priceString = null;
        if (_payData != null) {
            double price = Double.parseDouble(_payData.orderInfo.diamondPrice);
            priceString = String.valueOf((int) (price * 10));
        }
        String platform = "guest";
        if (_loginRet.platform == ePlatform.QQ.val()) {
            platform = "qq";
        } else if (_loginRet.platform == ePlatform.WX.val()) {
            platform = "wx";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(priceString)) {
                jsonObject.putOpt("orderId", _orderId);
                jsonObject.putOpt("price", priceString);
                jsonObject.putOpt("sign", YsdkOrderApiHelper.md5(String.format("%s%s", _orderId, priceString)));
            }

            jsonObject.putOpt("ysdk_platform", platform);
            jsonObject.putOpt("ysdk_openid", _loginRet.open_id);
            jsonObject.putOpt("ysdk_openkey", _loginRet.getPayToken());
            jsonObject.putOpt("ysdk_appid", _appId);
            jsonObject.putOpt("ysdk_pf", _loginRet.pf);
            jsonObject.putOpt("ysdk_pfkey", _loginRet.pf_key);
            jsonObject.putOpt("ysdk_model", _ysdkmodel);
        } catch (JSONException e) {
            SDKLog.e(e.toString(), e);
        }
        return jsonObject.toString();
    }

    /**
     * getPayData reports through these: onPreparedFinish gets the JSON from getPayDataString, and
     * onPreparedFailed gets an error message.
     */
    public interface PreparePayDataListener {
        public void onPreparedFinish(String params);

        public void onPreparedFailed(String msg);
    }


    public void showBBS(String func) {
        ImmersiveIconApi.getInstance().performFeature(func);
    }

    private static final String CLEAN_TOKEN = "cleanToken";


    /**
     * Expects a JSON object. The action "ysdk" opens the immersive icon feature named by func,
     * "cleanToken" logs out of YSDK, and other actions are ignored. optString returns an empty
     * string for a missing key, so equals never sees null, and bad JSON is only printed.
     */
    public void command(String thirdExtendInfo, SDKCallBack.Extend callback) {
        try {
            JSONObject data = new JSONObject(thirdExtendInfo);
            String action = data.optString("action");
            String func = data.optString("func");
            if (action.equals(YSDK_V_PLUS)) {
                showBBS(func);
            } else if (CLEAN_TOKEN.equals(action)) {
                YSDKApi.logout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
