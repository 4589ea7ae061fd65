/*
 * Reports payment orders to the game server and resends them until the server's reply settles
 * them. nofityOrder and notifyFailOrder reset the backoff, then notifyServer saves the order as
 * the single stored entry in shared preferences and sends it on an IO thread, handling the reply
 * on the main thread. Depending on the reply text, the stored order is deleted, kept for a later
 * notifyFailOrder, or resent by a delayed handler message with a growing delay. init must supply a
 * Context before any order is saved or read, and onDestroy cancels a pending resend.
 */
package com.alritra.gamecenter.android.third;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alritra.gamesdk.api.SDKWrapper;
import com.alritra.gamesdk.util.SDKLog;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YsdkOrderApiHelper {

  /**
   * Shared by all requests; its interceptor adds HTTP-level retries beneath the handler-driven
   * resends.
   */
  private static OkHttpClient client;

  private static Retrofit retrofit;
  private static Context context;
  private static final int RETRY_DELAY = 5000; //重试延迟
  /**
   * Backoff state shared by every resend; reset by initRetryDelay and advanced only by getDelay.
   */
  private static int currentDelay;
  private static int currentCount;

  private static final int RETRY_NOTIFY_ORDDER = 1234;

  /**
   * Created without a Looper argument, so it posts to the looper of the thread that first
   * initialises this class.
   */
  private static Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == RETRY_NOTIFY_ORDDER) {
        SDKLog.i("handleMessage RETRY_NOTIFY_ORDDER");
        // Calls notifyFail rather than notifyFailOrder, so the backoff keeps growing across
        // repeated resends.
        notifyFail();
      }
    }
  };

  static {
    client = new OkHttpClient();
    client.interceptors().add(new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        SDKLog.i("YsdkOrderApiHelper Request:" + request.url());
        Response response = chain.proceed(request);

        int tryCount = 0;
        // A non-2xx response is retried up to three more times, four attempts in all, with no
        // pause; the last response is returned whatever its status.
        while (!response.isSuccessful() && tryCount < 3) {
          SDKLog.i("Request is not successful - " + tryCount);

          tryCount++;

          // retry the request
          response.body().close();
          response = chain.proceed(request);
        }

        SDKLog.i("YsdkOrderApiHelper Response:" + response.request().url() + ":" + response.isSuccessful());
        return response;
      }
    });

    // The base URL is read from SDKWrapper once, when this class is first initialised, so later
    // server changes are not seen here.
    retrofit = new Retrofit.Builder()
        .baseUrl(SDKWrapper.getInstance().getServer())
        .client(client)
        .addConverterFactory(StringConerterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
  }

  /**
   * Must run first, since saveOrder, deleteOrder and getOrder all use this Context.
   */
  static void init(Context context) {
    YsdkOrderApiHelper.context = context;
  }

  static void onDestroy() {
    handler.removeMessages(RETRY_NOTIFY_ORDDER);
  }

  private static void saveOrder(YsdkOrder ysdkOrder) {
    SDKLog.i("saveOrder:" + ysdkOrder.toJson());
    SharedPreferences sp = context.getSharedPreferences("ysdk_order", Context.MODE_PRIVATE);
    // Only one order is stored; saving a new one overwrites the previous one, and commit writes
    // before the request starts.
    sp.edit().putString("ysdk_order_key", ysdkOrder.toJson()).commit();
  }

  private static void deleteOrder() {
    SDKLog.i("deleteOrder:");
    SharedPreferences sp = context.getSharedPreferences("ysdk_order", Context.MODE_PRIVATE);
    // Writes an empty string instead of removing the key; notifyFail treats empty as no stored
    // order.
    sp.edit().putString("ysdk_order_key", "").commit();
  }

  static String getOrder() {
    SDKLog.i("getOrder:");
    SharedPreferences sp = context.getSharedPreferences("ysdk_order", Context.MODE_PRIVATE);
    return sp.getString("ysdk_order_key", "");
  }

  /**
   * Each byte becomes its unsigned value written as two lowercase hex digits, giving 32
   * characters; e.g. byte -1 becomes 255, "ff", and byte 10 becomes "0a". Returns an empty string
   * if MD5 is unavailable.
   */
  static String md5(String source) {
    String re_md5 = new String();
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(source.getBytes());
      byte digestBytes[] = md.digest();

      int i;

      StringBuilder buf = new StringBuilder();
      for (int offset = 0; offset < digestBytes.length; offset++) {
        i = digestBytes[offset];
        if (i < 0) {
          i += 256;
        }
        if (i < 16) {
          buf.append("0");
        }
        buf.append(Integer.toHexString(i));
      }
      re_md5 = buf.toString();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return re_md5;
  }

  static void notifyFailOrder() {
    initRetryDelay();
    notifyFail();
  }

  private static void notifyFail() {
    SDKLog.i("notifyFailOrder");
    String orderJson = getOrder();
    // Nothing is sent when no order is stored; setRetry marks the rebuilt order as a resend.
    if (!TextUtils.isEmpty(orderJson)) {
      SDKLog.i("notifyFailOrder:" + orderJson);
      YsdkOrder order = YsdkOrder.fromJson(orderJson);
      order.setRetry();
      notifyServer(order);
    }
  }

  static void nofityOrder(YsdkOrder order) {
    initRetryDelay();
    notifyServer(order);
  }

  private static void initRetryDelay() {
    currentDelay = RETRY_DELAY;
    currentCount = 0;
  }

  private static void notifyServer(YsdkOrder order) {
    // Saved before sending, so the order outlives a failed request or the process ending and
    // notifyFailOrder can send it again.
    saveOrder(order);

    YsdkOrderApi ysdkOrderApi = retrofit.create(YsdkOrderApi.class);
    Observable<String> callback = ysdkOrderApi
        .callback(order.getOrderId(), order.getPrice(), order.getSign(), order.getYsdk_platform(),
            order.getYsdk_openid(), order.getYsdk_openkey(), order.getYsdk_appid(),
            order.getYsdk_pf(), order.getYsdk_pfkey(), order.getYsdk_model(), order.getRetry())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    callback.subscribe(new Subscriber<String>() {
      @Override
      public void onCompleted() {
        SDKLog.i("onCompleted:");
      }

      @Override
      public void onError(Throwable e) {
        // Only logs; the stored order stays for a later notifyFailOrder.
        SDKLog.i("onError:" + e.toString());
      }

      @Override
      public void onNext(String s) {
        SDKLog.i("onNext:" + s);
        // Delivery-success reply: the order is settled, so the stored copy is cleared.
        if ("发货成功".equals(s)) {
          deleteOrder();
        } else if ("扣费失败".equals(s)) {
          // Charge-failed reply: any pending resend is dropped first so at most one is queued,
          // then the stored order is resent after getDelay.
          handler.removeMessages(RETRY_NOTIFY_ORDDER);
          handler.sendMessageDelayed(Message.obtain(handler, RETRY_NOTIFY_ORDDER), getDelay());
        } else if (s.contains("http api exception") || s.contains("登录校验失败")) {
          // keep the saved order so it can be sent again later
        } else {
          // 其余情况不管
          deleteOrder();
        }
      }
    });
  }

  /**
   * Each call counts one resend: the first three return 5000 ms, then the delay grows by half with
   * integer division, capped at 180000 ms, e.g. 5000, 5000, 5000, 7500, 11250, 16875.
   */
  private static long getDelay() {
    // Restores starting values if initRetryDelay was never called, when both fields are still
    // zero.
    if (currentCount <= 0) {
      currentCount = 0;
    }
    if (currentDelay <= 0) {
      currentDelay = RETRY_DELAY;
    }

    currentCount++;
    if (currentCount > 3) {
      currentDelay += currentDelay / 2;
    }
    if (currentDelay >= 180000) {
      currentDelay = 180000;
    }

    return currentDelay;
  }

  /**
   * Maps three flag codes to user-facing messages; any other code yields an empty string.
   */
  static String getPayFlag(int flag) {
    String msg = "";
    if (3100 == flag) {
      msg = "登陆状态过期,请重新登录";
    } else if (4001 == flag) {
      msg = "用户取消支付";
    } else if (4002 == flag) {
      msg = "支付失败, 参数错误";
    }

    return msg;
  }

  /**
   * Maps three state codes to messages; any other state yields an empty string.
   */
  static String getPayState(int state) {
    String msg = "";
    if (1 == state) {
      msg = "用户取消支付";
    } else if (2 == state) {
      msg = "支付异常";
    } else if (-1 == state) {
      msg = "用户支付结果未知";
    }

    return msg;
  }

  /**
   * A status with no matching case leaves the empty string.
   */
  static String getLoginStatus(int status) {
    String msg = "";
    switch (status) {
      case 1001:
        msg = "QQ用户取消登录";
        break;
      case 1002:
        msg = "QQ登录失败";
        break;
      case 1003:
        msg = "QQ登录,网络异常";
        break;
      case 1004:
        msg = "QQ客户端未安装";
        break;
      case 2000:
        msg = "微信客户端未安装";
        break;
      case 2001:
        msg = "不支持微信";
        break;
      case 2002:
        msg = "微信用户取消登录";
        break;
      case 2004:
        msg = "微信登录失败";
        break;
    }

    return msg;
  }
}
