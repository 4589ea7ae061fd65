/*
 * Stand-in for Tencent YSDK's entry point (a sign-in and billing service, not rebuilt here): only the
 * calls this app makes. Guest login always succeeds; QQ and WeChat login only when their app is
 * installed. Payments answer unpaid unless a test's own call sets them to succeed; a paid recharge
 * adds to the player's balance and a paid buyGoods marks its goods paid, both of which the
 * game-server stand-in reads as the real server reads YSDK's.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class YSDKApi {
    private static final String TAG = "YSDKApi";
    private static Activity activity;
    private static UserListener userListener;
    private static IScreenImageCapturer screenCapturer;
    private static volatile UserLoginRet loginRecord;
    private static boolean paymentsSucceed;
    private static final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private static final Set<String> paidGoods = ConcurrentHashMap.newKeySet();

    /**
     * Besides logging, this only keeps the activity for login's package checks; this hook and the
     * other lifecycle hooks do none of the setup or teardown the real YSDK does in them.
     */
    public static void onCreate(Activity act) {
        activity = act;
        Log.i(TAG, "onCreate");
    }

    public static void handleIntent(Intent intent) {
        Log.i(TAG, "handleIntent");
    }

    public static void onResume(Activity act) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity act) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity act) {
        Log.i(TAG, "onStop");
    }

    public static void onRestart(Activity act) {
        Log.i(TAG, "onRestart");
    }

    public static void onDestroy(Activity act) {
        Log.i(TAG, "onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    public static void setBuglyListener(BuglyListener listener) {
        Log.i(TAG, "setBuglyListener");
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        screenCapturer = capturer;
    }

    public static IScreenImageCapturer getScreenCapturer() {
        return screenCapturer;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /** Copies the last successful login, if any, into ret. */
    public static void getLoginRecord(UserLoginRet ret) {
        UserLoginRet record = loginRecord;
        if (record == null) {
            return;
        }
        ret.ret = record.ret;
        ret.flag = record.flag;
        ret.platform = record.platform;
        ret.open_id = record.open_id;
        ret.pf = record.pf;
        ret.pf_key = record.pf_key;
        ret.token = new ArrayList<>(record.token);
    }

    /**
     * Answers synchronously with random ids and tokens and no login screen, whereas real YSDK
     * hands off to QQ, WeChat or its own page and reports back later.
     */
    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.val();
        if (platform == ePlatform.QQ && !isInstalled("com.tencent.mobileqq")) {
            ret.flag = 1004;
        } else if (platform == ePlatform.WX && !isInstalled("com.tencent.mm")) {
            ret.flag = 2000;
        } else {
            ret.flag = 0;
            ret.ret = 0;
            ret.open_id = UUID.randomUUID().toString().replace("-", "");
            ret.pf = "ysdk_" + platform.name();
            ret.pf_key = UUID.randomUUID().toString();
            long expiration = System.currentTimeMillis() / 1000 + 3600;
            ret.token.add(new UserToken(platform == ePlatform.WX ? 3 : 1, UUID.randomUUID().toString(), expiration));
            ret.token.add(new UserToken(2, UUID.randomUUID().toString(), expiration));
            loginRecord = ret;
        }
        Log.i(TAG, "login " + ret);
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static void logout() {
        loginRecord = null;
        Log.i(TAG, "logout");
    }

    /**
     * No payment page opens and the result comes back at once, unlike real YSDK, which shows its
     * payment screen first.
     */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData,
            String ysdkExt, PayListener listener) {
        PayRet ret = payRet(ysdkExt);
        if (ret.ret == 0) {
            ret.realSaveNum = Integer.parseInt(saveValue);
            balances.merge(loginRecord.open_id, ret.realSaveNum, Integer::sum);
        }
        listener.OnPayNotify(ret);
    }

    public static void buyGoods(String zoneId, String goodsTokenUrl, byte[] resData, String ysdkExt,
            PayListener listener) {
        PayRet ret = payRet(ysdkExt);
        if (ret.ret == 0) {
            paidGoods.add(goodsTokenUrl);
        }
        listener.OnPayNotify(ret);
    }

    private static PayRet payRet(String ysdkExt) {
        PayRet ret = new PayRet();
        ret.extendInfo = ysdkExt;
        if (loginRecord == null) {
            ret.flag = 3100;
        } else if (!paymentsSucceed) {
            ret.flag = 4001;
        } else {
            ret.ret = 0;
            ret.flag = 0;
            ret.payState = 0;
            ret.provideState = 0;
        }
        Log.i(TAG, "pay " + ret);
        return ret;
    }

    /** Only a test sets this; the app and its start never do. */
    public static void setPaymentsSucceed(boolean succeed) {
        paymentsSucceed = succeed;
    }

    /** The game server's deduction from a player's balance; false when it is short. */
    public static synchronized boolean deduct(String openId, int amount) {
        int balance = balances.getOrDefault(openId, 0);
        if (balance < amount) {
            return false;
        }
        balances.put(openId, balance - amount);
        return true;
    }

    public static boolean isGoodsPaid(String goodsTokenUrl) {
        return paidGoods.contains(goodsTokenUrl);
    }

    private static boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
