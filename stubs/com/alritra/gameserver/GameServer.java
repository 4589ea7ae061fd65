/*
 * Stand-in for the game server (not part of this app): logs players in by their third-party id,
 * makes orders, takes YSDK's payment notices and answers order queries. It listens on loopback at
 * the port of ty_server_url and consults the YSDK stand-in's balances and paid goods, as the real
 * server consults YSDK. Started in-process by the tests and the start command.
 */
package com.alritra.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.ysdk.api.YSDKApi;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
    private static HttpServer server;
    private static String baseUrl;
    private static final AtomicInteger ids = new AtomicInteger(10000);
    private static final Map<String, Integer> users = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private static final Set<String> delivered = ConcurrentHashMap.newKeySet();
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /** Starts listening at the URL's port, once per process. */
    public static synchronized void start(String url) throws IOException {
        if (server != null) {
            return;
        }
        baseUrl = url;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(url).getPort()), 0);
        server.createContext("/", GameServer::handle);
        server.start();
    }

    /** Each request's path and query, in arrival order. */
    public static List<String> requests() {
        return requests;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri.getPath() + "?" + uri.getRawQuery());
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String answer;
        int status = 200;
        try {
            switch (uri.getPath()) {
                case "/v1/user/snslogin":
                    answer = snsLogin(query);
                    break;
                case "/v1/pay/order":
                    answer = order(query);
                    break;
                case "/v1/pay/ysdk/callback":
                    answer = ysdkCallback(query);
                    break;
                case "/v1/pay/query":
                    answer = queryOrder(query.get("orderId"));
                    break;
                default:
                    status = 404;
                    answer = "not found";
            }
        } catch (JSONException e) {
            status = 500;
            answer = e.toString();
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String snsLogin(Map<String, String> query) throws JSONException {
        String snsId = query.get("snsId");
        if (isEmpty(snsId) || isEmpty(query.get("ysdk_token"))) {
            return new JSONObject().put("code", 1).put("msg", "缺少snsId或ysdk_token").toString();
        }
        int userId = users.computeIfAbsent(snsId, k -> ids.incrementAndGet());
        return new JSONObject().put("code", 0).put("userId", userId).put("snsId", snsId).toString();
    }

    private static String order(Map<String, String> query) throws JSONException {
        String orderId = "TY" + ids.incrementAndGet();
        JSONObject chargeData = new JSONObject()
                .put("notifyUrl", baseUrl + "v1/pay/ysdk/callback")
                .put("paymentUrl", baseUrl + "v1/pay/ysdk/goods?orderId=" + orderId);
        JSONObject order = new JSONObject()
                .put("platformOrderId", orderId)
                .put("chargeType", query.get("payType"))
                .put("prodId", query.get("prodId"))
                .put("diamondPrice", query.get("price"))
                .put("chargeData", chargeData);
        orders.put(orderId, order);
        return order.toString();
    }

    /** YSDK's payment notice: price is in tenths of the order's price, signed with md5(orderId + price). */
    private static synchronized String ysdkCallback(Map<String, String> query) {
        String orderId = query.get("orderId");
        String price = query.get("price");
        if (!md5(orderId + price).equals(query.get("sign"))) {
            return "登录校验失败";
        }
        if (!orders.containsKey(orderId)) {
            return "订单不存在";
        }
        if (!delivered.contains(orderId)) {
            if (!YSDKApi.deduct(query.get("ysdk_openid"), Integer.parseInt(price))) {
                return "扣费失败";
            }
            delivered.add(orderId);
        }
        return "发货成功";
    }

    private static String queryOrder(String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null) {
            return new JSONObject().put("orderId", orderId).put("status", "unknown").toString();
        }
        boolean done = delivered.contains(orderId)
                || YSDKApi.isGoodsPaid(order.getJSONObject("chargeData").getString("paymentUrl"));
        return new JSONObject().put("orderId", orderId).put("status", done ? "delivered" : "pending").toString();
    }

    private static String md5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
