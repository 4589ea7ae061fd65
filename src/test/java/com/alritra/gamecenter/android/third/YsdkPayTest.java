/*
 * Places orders through the ysdk pay adapter and checks four results: the pay callback, the
 * requests the game server received, the adapter's log lines and the order it saves in shared
 * preferences. Each test counts only requests made after its own start, and it fires resend timers
 * by advancing the main looper's clock. Payment success is a switch on YSDKApi; the tests that
 * leave it off expect the charge to fail, which starts the resends. Which package is installed
 * decides whether an order is placed and which platform is reported.
 */
package com.alritra.gamecenter.android.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.alritra.gamecenter.android.thirdSDK.manager.PaySDKs;
import com.alritra.gameserver.GameServer;
import com.alritra.gamesdk.api.SDKCallBack;
import com.alritra.gamesdk.api.SDKCallBacks;
import com.alritra.gamesdk.event.data.PayEventData;
import com.alritra.main.GameActivity;
import com.alritra.main.GameTestCase;
import com.tencent.ysdk.api.YSDKApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class YsdkPayTest extends GameTestCase {
    private GameActivity game;
    private Integer code;
    private String data;
    private int firstRequest;

    @Before
    public void startGameAndListen() {
        game = startGame().get();
        // Requests made before this point, including those at game start, are skipped by
        // requests().
        firstRequest = GameServer.requests().size();
        SDKCallBacks.getIns().setPayCallBack(new SDKCallBack.Pay() {
            @Override
            public void callback(int c, String d) {
                code = c;
                data = d;
            }
        });
    }

    /**
     * Orders the same product, coin60 at price 6, through the adapter registered for the pay type;
     * ysdk and ysdk.direct map to one adapter object.
     */
    private void order(String payType) {
        PayEventData.PayData payData = new PayEventData.PayData();
        payData.payType = new PayEventData.PayType(payType);
        payData.prodId = "coin60";
        payData.price = "6";
        PaySDKs.get().getSDK(payType).order(payData);
    }

    /** This test's requests to the game server whose path and query contain all the parts. */
    private List<String> requests(String... parts) {
        List<String> found = new ArrayList<>();
        for (String request : GameServer.requests().subList(firstRequest, GameServer.requests().size())) {
            boolean all = true;
            for (String part : parts) {
                all &= request.contains(part);
            }
            if (all) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Counts log entries under the AlriTraSDK tag whose message matches exactly. Tests wait on
     * these counts to know how far the adapter's asynchronous steps got.
     */
    private static int logs(String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AlriTraSDK")) {
            n += item.msg.equals(msg) ? 1 : 0;
        }
        return n;
    }

    private String field(String name) throws Exception {
        return new JSONObject(data).getString(name);
    }

    /**
     * The pending order the adapter stores as JSON, or an empty string when none is saved.
     */
    private String savedOrder() {
        SharedPreferences sp = game.getSharedPreferences("ysdk_order", Context.MODE_PRIVATE);
        return sp.getString("ysdk_order_key", "");
    }

    @Test
    public void paidRechargeIsDeliveredAndReported() throws Exception {
        install(game, "com.tencent.mm");
        YSDKApi.setPaymentsSucceed(true);

        order("ysdk");
        // The status query may answer pending. In that case the test moves the clock 3000 ms so a
        // later query runs and the result arrives.
        await(() -> code != null || logs("queryOrderStatus 1: pending") == 1);
        if (code == null) {
            advance(3000);
            await(() -> code != null);
        }
        await(() -> logs("onNext:发货成功") == 1);

        assertEquals(0, code.intValue());
        String orderId = field("orderId");
        // With com.tencent.mm installed, the callback carries ysdk_platform=wx, and the order's
        // price 6 is expected as price=60. After delivery, the saved order is cleared.
        assertEquals(1, requests("/v1/pay/ysdk/callback", "orderId=" + orderId, "price=60", "ysdk_platform=wx").size());
        assertEquals("", savedOrder());
    }

    @Test
    public void paidGoodsAreReportedThroughTheOrderQuery() throws Exception {
        install(game, "com.tencent.mobileqq");
        YSDKApi.setPaymentsSucceed(true);

        order("ysdk.direct");
        await(() -> code != null);

        assertEquals(0, code.intValue());
        // The direct pay type is reported through the order query instead of the recharge
        // callback.
        assertEquals(1, requests("/v1/pay/query", "orderId=" + field("orderId")).size());
        assertTrue(requests("/v1/pay/ysdk/callback").isEmpty());

        // a second order placed while the first one's answer is on its way: both are paid
        order("ysdk.direct");
        // Polls for up to 500 × 20 ms until the second order request arrives. This loop never
        // fails on its own; the await below does.
        for (int i = 0; i < 500 && requests("/v1/pay/order").size() < 2; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        order("ysdk.direct");
        // Three queries mean all three orders were paid.
        await(() -> requests("/v1/pay/query").size() == 3);
    }

    @Test
    public void unpaidRechargeIsCancelledAndItsOrderKeptAndResent() throws Exception {
        install(game, "com.tencent.mm");

        order("ysdk");
        // With payments off, the charge fails, the callback reports 1, and the order is kept in
        // preferences for resending.
        await(() -> code != null && logs("onNext:扣费失败") == 1);
        assertEquals(1, code.intValue());
        assertEquals("应用宝YSDK:用户取消支付", field("msg"));
        String orderId = field("orderId");
        assertEquals(orderId, new JSONObject(savedOrder()).getString("orderId"));

        // The first resend is due 5000 ms after the failure. At 4999 ms only the original callback
        // exists, and one more millisecond triggers the second; both carry ysdk_retry=1.
        advance(4999);
        Thread.sleep(200);
        assertEquals(1, requests("/v1/pay/ysdk/callback").size());
        advance(1);
        await(() -> requests("/v1/pay/ysdk/callback").size() == 2);
        assertEquals(2, requests("/v1/pay/ysdk/callback", "orderId=" + orderId, "ysdk_retry=1").size());

        int recharges = ShadowLog.getLogsForTag("YSDKApi").size();
        // Ordering again while an order is saved resends that order with the same orderId, and no
        // new log appears under the YSDKApi tag.
        order("ysdk");
        await(() -> requests("/v1/pay/ysdk/callback").size() == 3);
        assertEquals(3, requests("/v1/pay/ysdk/callback", "orderId=" + orderId).size());
        assertEquals(recharges, ShadowLog.getLogsForTag("YSDKApi").size());
    }

    @Test
    public void withoutLoginOrWeChatOrQqNothingIsOrdered() throws Exception {
        order("ysdk");
        idle();

        assertTrue(ShadowToast.showedToast("请安装微信或手机QQ后再试！"));
        assertTrue(requests("/v1/pay/order").isEmpty());
        assertNull(code);
    }

    @Test
    public void resendDelayGrowsAfterTheThirdChargeFailureUpTo180Seconds() throws Exception {
        install(game, "com.tencent.mm");
        order("ysdk");
        await(() -> logs("onNext:扣费失败") == 1);

        // The delay is 5000 ms for the first three failures. After that, each delay is 1.5 times
        // the last with the fraction dropped: 16875 × 1.5 = 25312.5 becomes 25312, until 128142 ×
        // 1.5 = 192213 is capped at 180000.
        long[] delays = {5000, 5000, 5000, 7500, 11250, 16875, 25312, 37968, 56952, 85428, 128142, 180000, 180000};
        for (int i = 0; i < delays.length; i++) {
            // The original order made callback 1 and failure 1. So step i expects i + 1 callbacks
            // just before its delay ends, and failure number i + 2 just after.
            final int sent = i + 2;
            advance(delays[i] - 1);
            Thread.sleep(100);
            assertEquals(sent - 1, requests("/v1/pay/ysdk/callback").size());
            advance(1);
            await(() -> logs("onNext:扣费失败") == sent);
        }
    }

    @Test
    public void savedOrderIsResentAtInitAndKeptOnlyOnALoginCheckFailure() throws Exception {
        // A saved order with a wrong sign is expected to fail the login check, which keeps it in
        // preferences.
        YsdkOrder order = new YsdkOrder("TY1", "60", "wx", "openid", "openkey", "1100000002", "pf", "pfkey", "online");
        order.setSign("not the sign");
        YsdkOrderApiHelper.nofityOrder(order);
        await(() -> logs("onNext:登录校验失败") == 1);
        assertFalse(savedOrder().isEmpty());

        // Starting the game again resends the saved order with ysdk_retry=1. The server's
        // not-found answer then clears it.
        startGame();
        await(() -> logs("onNext:订单不存在") == 1);
        assertEquals(1, requests("/v1/pay/ysdk/callback", "orderId=TY1", "ysdk_retry=1").size());
        assertEquals("", savedOrder());
    }
}
