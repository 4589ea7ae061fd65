/*
 * Drives the tencentad extend adapter with JSON commands on the live game activity, then checks
 * what it shows in the window or as dialogs and the codes its callback reports. Every command goes
 * to the adapter object registered at startup. Each reported code is appended to codes in order,
 * and the tests compare the whole sequence. As the tests read them, 0 marks an ad shown, 2 a
 * click, 3 a close and 1 a refusal. Views are found by searching down from the window's decor
 * view.
 */
package com.alritra.gamecenter.android.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.alritra.gamecenter.android.thirdSDK.manager.ExtendSDKs;
import com.alritra.gamesdk.api.SDKCallBack;
import com.alritra.gamesdk.event.data.LoginEventData;
import com.alritra.main.GameActivity;
import com.alritra.main.GameTestCase;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TencentAdTest extends GameTestCase {
    /**
     * Asks for a top-aligned banner with a close button. The options sit under action.banner,
     * which the malformed commands further down leave out.
     */
    private static final String BANNER = "{\"func\":\"ACTION_TENCENT_BANNER\",\"action\":{\"banner\":{\"isTop\":true,\"showClose\":true}}}";
    /**
     * Asks for a 320 by 180 template ad; the native test checks that the rendered view has exactly
     * these sizes.
     */
    private static final String NATIVE = "{\"func\":\"ACTION_TENCENT_NATIVE_TEMPLETE\",\"action\":{\"native\":{\"width\":320,\"height\":180}}}";

    private final List<Integer> codes = new ArrayList<>();
    private final SDKCallBack.Extend extend = new SDKCallBack.Extend() {
        @Override
        public void callback(int code, String data) {
            codes.add(code);
        }
    };

    /**
     * Wraps the JSON in a login event whose extend callback records codes, then sends it to the
     * adapter instance registered under tencentad.
     */
    private void command(Activity activity, String json) {
        LoginEventData.Login login = new LoginEventData.Login();
        login.context = activity;
        login.thirdExtendInfo = json;
        login.extend = extend;
        ExtendSDKs.get().getSDK("tencentad").command(login);
    }

    /**
     * Depth-first search in child order that returns the first view of the given type, the root
     * included, or null when the subtree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannerIsShownClickedAndClosed() {
        GameActivity game = startGame().get();

        command(game, BANNER);
        BannerView banner = find(game.getWindow().getDecorView(), BannerView.class);
        ViewGroup container = (ViewGroup) banner.getParent();
        // Clicking the banner reports 2. Its first child is expected to be the close control,
        // whose click reports 3 and removes the banner from its container.
        banner.performClick();
        ((ViewGroup) banner).getChildAt(0).performClick();
        assertEquals(List.of(0, 2, 3), codes);
        assertEquals(0, container.getChildCount());

        command(game, BANNER);
        // Closing is a string flag. After it, no banner remains anywhere in the window, so a shown
        // banner can be removed by command as well as by its button.
        command(game, "{\"func\":\"ACTION_TENCENT_BANNER\",\"action\":{\"banner\":{\"close\":\"true\"}}}");
        assertNull(find(game.getWindow().getDecorView(), BannerView.class));
    }

    @Test
    public void interstitialIsShownAsPopupOrFullScreenAndClosed() {
        GameActivity game = startGame().get();

        command(game, "{\"func\":\"ACTION_TENCENT_INTERSTITIAL\",\"action\":{\"interstitial\":{\"showAsPopupWindow\":true}}}");
        // Robolectric records each dialog shown, so the latest one is the interstitial just
        // opened.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // An interstitial without the popup flag is shown full screen and is expected to dismiss
        // the popup first, reporting its close as 3.
        command(game, "{\"func\":\"ACTION_TENCENT_INTERSTITIAL\",\"action\":{\"interstitial\":{}}}");
        Dialog full = ShadowDialog.getLatestDialog();
        assertFalse(popup.isShowing());
        assertTrue(full.isShowing());
        command(game, "{\"func\":\"ACTION_TENCENT_INTERSTITIAL\",\"action\":{\"interstitial\":{\"close\":\"true\"}}}");

        assertFalse(full.isShowing());
        // shown, closed by the next one, shown, closed
        assertEquals(List.of(0, 3, 0, 3), codes);
    }

    @Test
    public void nativeTemplateIsRenderedWidthFirst() {
        GameActivity game = startGame().get();

        command(game, NATIVE);
        // Runs pending main-looper tasks so the ad is in place and laid out before its size is
        // read.
        idle();

        NativeExpressADView ad = find(game.getWindow().getDecorView(), NativeExpressADView.class);
        assertEquals(320, ad.getWidth());
        assertEquals(180, ad.getHeight());
        ad.performClick();
        assertEquals(List.of(0, 2), codes);
    }

    @Test
    public void missingIdsSizesOrActionsShowNothing() {
        GameActivity game = startGame().get();
        // These adapters are built directly, outside the registry. One has empty ids and the other
        // is asked for a zero size, and each reports 1 exactly once.
        TencentAd noIds = new TencentAd();
        noIds.onCreate(game, "", "", "", "1100000001");
        noIds.command(BANNER, extend);
        TencentAd noSize = new TencentAd();
        noSize.onCreate(game, "1", "2", "3", "1100000001");
        noSize.command("{\"func\":\"ACTION_TENCENT_NATIVE_TEMPLETE\",\"action\":{\"native\":{\"width\":0,\"height\":0}}}", extend);
        assertEquals(List.of(1, 1), codes);

        // Each of these lacks the nested object for its ad kind: some have no action at all, and
        // others put the options straight under action. None reports a code or opens a dialog, so
        // codes still holds only the two refusals above.
        command(game, "{\"func\":\"ACTION_TENCENT_INTERSTITIAL\"}");
        command(game, "{\"func\":\"ACTION_TENCENT_BANNER\",\"action\":{}}");
        command(game, "{\"func\":\"ACTION_TENCENT_BANNER\"}");
        command(game, "{\"func\":\"ACTION_TENCENT_BANNER\",\"action\":{\"isTop\":true}}");
        command(game, "{\"func\":\"ACTION_TENCENT_INTERSTITIAL\",\"action\":{\"showAsPopupWindow\":true}}");
        command(game, "{\"func\":\"ACTION_TENCENT_NATIVE_TEMPLETE\",\"action\":{\"width\":320}}");
        assertEquals(List.of(1, 1), codes);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void activityDestroyTearsDownShownAds() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity game = controller.get();
        command(game, BANNER);
        command(game, NATIVE);
        command(game, "{\"func\":\"ACTION_TENCENT_INTERSTITIAL\",\"action\":{\"interstitial\":{}}}");
        View banner = find(game.getWindow().getDecorView(), BannerView.class);
        View ad = find(game.getWindow().getDecorView(), NativeExpressADView.class);

        // Walks the activity through the rest of its lifecycle; on destroy the adapter is expected
        // to detach both views and dismiss the dialog.
        controller.pause().stop().destroy();

        assertNull(banner.getParent());
        assertNull(ad.getParent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
