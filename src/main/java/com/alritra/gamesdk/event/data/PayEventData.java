package com.alritra.gamesdk.event.data;

import com.alritra.gamesdk.pay.model.OrderInfo;

import java.util.Map;

public class PayEventData {

    public static class PayType {
        /**
         * Sent to the server as payType.
         */
        public String paytype;

        public PayType(String paytype) {
            this.paytype = paytype;
        }
    }

    /**
     * A purchase: what the game asks for, then the SDK's extra order parameters, the server's order
     * (obj, as JSON text) and the order built from it.
     */
    public static class PayData {
        public PayType payType;
        public String prodId;
        public String price;
        /**
         * May be null. Its entries are sent, but payType, prodId and price override same-named
         * ones.
         */
        public Map<String, String> extraMap;
        public OrderInfo orderInfo;
        public Object obj;
    }
}
