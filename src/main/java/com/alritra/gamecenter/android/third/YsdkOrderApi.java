/*
 * Declares the server callback that reports one order: a GET whose query parameters mirror
 * YsdkOrder's fields, returned as an Observable by the Retrofit setup in YsdkOrderApiHelper.
 */
package com.alritra.gamecenter.android.third;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface YsdkOrderApi {

  /**
   * The last parameter is named retry in Java but sent as ysdk_retry.
   */
  @GET("/v1/pay/ysdk/callback")
  Observable<String> callback(@Query("orderId") String orderId,
      @Query("price") String price,
      @Query("sign") String sign,
      @Query("ysdk_platform") String ysdk_platform,
      @Query("ysdk_openid") String ysdk_openid,
      @Query("ysdk_openkey") String ysdk_openkey,
      @Query("ysdk_appid") String ysdk_appid,
      @Query("ysdk_pf") String ysdk_pf,
      @Query("ysdk_pfkey") String ysdk_pfkey,
      @Query("ysdk_model") String ysdk_model,
      @Query("ysdk_retry") String retry

  );
}
