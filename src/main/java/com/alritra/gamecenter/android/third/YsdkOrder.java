/*
 * Holds one payment order's fields as strings and derives its sign from orderId and price. The
 * full constructor computes the sign and sets retry to "0". toJson writes every field except sign
 * and retry, and fromJson rebuilds an order through that same constructor, so a restored order
 * gets a fresh sign and retry "0" until setRetry is called. YsdkOrderApiHelper stores this JSON
 * and turns the getters into query parameters.
 */
package com.alritra.gamecenter.android.third;

import org.json.JSONException;
import org.json.JSONObject;

public class YsdkOrder {

  private String orderId;

  private String price;

  /**
   * Lowercase 32-digit hex MD5 set only by the full constructor or setSign, so the no-argument
   * constructor leaves it null.
   */
  private String sign;

  private String ysdk_platform;

  private String ysdk_openid;

  private String ysdk_openkey;

  private String ysdk_appid;

  private String ysdk_pf;

  private String ysdk_pfkey;

  private String ysdk_model;

  /**
   * "0" from the full constructor, "1" after setRetry, null after the no-argument constructor;
   * sent to the server as ysdk_retry.
   */
  private String retry;

  public YsdkOrder() {
  }

  public YsdkOrder(String orderId, String price, String ysdk_platform, String ysdk_openid,
      String ysdk_openkey, String ysdk_appid, String ysdk_pf, String ysdk_pfkey,
      String ysdk_model) {
    this.orderId = orderId;
    this.price = price;
    // The two values are joined with no separator, e.g. orderId "A1" and price "6" hash "A16";
    // later calls to setOrderId or setPrice do not update sign.
    this.sign = YsdkOrderApiHelper.md5(String.format("%s%s", this.orderId, this.price));
    this.ysdk_platform = ysdk_platform;
    this.ysdk_openid = ysdk_openid;
    this.ysdk_openkey = ysdk_openkey;
    this.ysdk_appid = ysdk_appid;
    this.ysdk_pf = ysdk_pf;
    this.ysdk_pfkey = ysdk_pfkey;
    this.ysdk_model = ysdk_model;
    this.retry = "0";
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getSign() {
    return sign;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public String getYsdk_platform() {
    return ysdk_platform;
  }

  public void setYsdk_platform(String ysdk_platform) {
    this.ysdk_platform = ysdk_platform;
  }

  public String getYsdk_openid() {
    return ysdk_openid;
  }

  public void setYsdk_openid(String ysdk_openid) {
    this.ysdk_openid = ysdk_openid;
  }

  public String getYsdk_openkey() {
    return ysdk_openkey;
  }

  public void setYsdk_openkey(String ysdk_openkey) {
    this.ysdk_openkey = ysdk_openkey;
  }

  public String getYsdk_appid() {
    return ysdk_appid;
  }

  public void setYsdk_appid(String ysdk_appid) {
    this.ysdk_appid = ysdk_appid;
  }

  public String getYsdk_pf() {
    return ysdk_pf;
  }

  public void setYsdk_pf(String ysdk_pf) {
    this.ysdk_pf = ysdk_pf;
  }

  public String getYsdk_pfkey() {
    return ysdk_pfkey;
  }

  public void setYsdk_pfkey(String ysdk_pfkey) {
    this.ysdk_pfkey = ysdk_pfkey;
  }

  public String getYsdk_model() {
    return ysdk_model;
  }

  public void setYsdk_model(String ysdk_model) {
    this.ysdk_model = ysdk_model;
  }

  public String getRetry() {
    return retry;
  }

  /**
   * Takes no argument and can only switch retry to "1"; nothing here sets it back to "0".
   */
  public void setRetry() {
    this.retry = "1";
  }

  public String toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      // putOpt skips null values, so a null field is left out of the JSON rather than written as
      // null.
      jsonObject.putOpt("orderId", orderId);
      jsonObject.putOpt("price", price);
      jsonObject.putOpt("ysdk_platform", ysdk_platform);
      jsonObject.putOpt("ysdk_openid", ysdk_openid);
      jsonObject.putOpt("ysdk_openkey", ysdk_openkey);
      jsonObject.putOpt("ysdk_appid", ysdk_appid);
      jsonObject.putOpt("ysdk_pf", ysdk_pf);
      jsonObject.putOpt("ysdk_pfkey", ysdk_pfkey);
      jsonObject.putOpt("ysdk_model", ysdk_model);
    } catch (JSONException e) {
      // ignored
    }
    return jsonObject.toString();
  }

  /**
   * Returns null when the text is not valid JSON; missing keys become empty strings through
   * optString, and sign is recomputed from the parsed orderId and price.
   */
  public static YsdkOrder fromJson(String json) {
    YsdkOrder order = null;
    try {
      JSONObject jsonObject = new JSONObject(json);

      order = new YsdkOrder(jsonObject.optString("orderId"), jsonObject.optString("price"),
          jsonObject.optString("ysdk_platform"), jsonObject.optString("ysdk_openid"),
          jsonObject.optString("ysdk_openkey"), jsonObject.optString("ysdk_appid"),
          jsonObject.optString("ysdk_pf"), jsonObject.optString("ysdk_pfkey"),
          jsonObject.optString("ysdk_model"));
    } catch (JSONException e) {
      // ignored
    }
    return order;
  }
}
