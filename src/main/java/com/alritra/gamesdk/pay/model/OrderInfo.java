/*
 * Fields are read with the opt methods: a missing string becomes an empty string, and a missing or
 * non-object chargeData becomes null, so absent keys throw nothing.
 */
package com.alritra.gamesdk.pay.model;

import org.json.JSONObject;

/**
 * The game server's order.
 */
public class OrderInfo {
    public String platformOrderId;
    public String chargeType;
    public String diamondPrice;
    public JSONObject chargeData;

    public OrderInfo(JSONObject order) {
        platformOrderId = order.optString("platformOrderId");
        chargeType = order.optString("chargeType");
        diamondPrice = order.optString("diamondPrice");
        chargeData = order.optJSONObject("chargeData");
    }
}
