/*
 * Robolectric tests that start from the game's MainActivity after the Lua call initsdk(true). They
 * call SDK entry points such as flyRedEnvelopes and pigRedEnvelopes, or build a screen directly,
 * and check the red-envelope, big red-envelope and gold screens. Each test first clears the
 * recorded Cocos2dxLuaJavaBridge calls and TCAgent events, so counts such as interstitials start
 * from zero. Gold moves through CONSTANTVALUE: a test seeds a total, opens a screen with a gold
 * extra, and checks when and how often the extra is added.
 */
package com.kx.sdk.ui.activity;

import static com.kx.game.TestLooper.idle;
import static com.kx.game.TestLooper.lua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.kx.game.MainActivity;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;
import com.tendcloud.tenddata.TCAgent;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The red-envelope and gold screens, opened from the game as the SDK opens them. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeScreensTest {

    private MainActivity main;

    @Before
    public void setUp() throws InterruptedException {
        // Both lists are static; without this, entries from earlier tests would be counted here.
        Cocos2dxLuaJavaBridge.calls.clear();
        TCAgent.events.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        lua("initsdk(true)");
    }


    /**
     * Pops the next Intent started by the activity and fails unless it names the expected class.
     * One Intent is consumed per call.
     */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Interstitial shows are seen only through TCAgent events whose name starts with
     * showAInterstitial.
     */
    private long interstitials() {
        return TCAgent.events.stream().filter(event -> event.startsWith("showAInterstitial")).count();
    }

    @Test
    public void honBaoOpensFreeThenThroughAVideo() {
        // flyRedEnvelopes must start HonBaoActivity from MainActivity; that one Intent is reused
        // for every envelope built below.
        SDK.getInstance().flyRedEnvelopes();
        Intent intent = started(main, HonBaoActivity.class);
        // With free times reset to 0, each of the first FREETIMES taps starts HonBaoOpenActivity
        // at once with 1000 to 4999 gold and finishes the envelope.
        CONSTANTVALUE.saveFreeTimes(0);
        for (int i = 0; i < CONSTANTVALUE.FREETIMES; i++) {
            HonBaoActivity honBao = Robolectric.buildActivity(HonBaoActivity.class, intent).setup().get();
            honBao.findViewById(R.id.iv_open_hb).performClick();
            int gold = started(honBao, HonBaoOpenActivity.class).getIntExtra("gold", 0);
            assertTrue(gold >= 1000 && gold < 5000);
            assertTrue(honBao.isFinishing());
        }
        // initValue reloads the saved counters; the used-up count must now equal FREETIMES.
        CONSTANTVALUE.initValue(main);
        assertEquals(CONSTANTVALUE.FREETIMES, CONSTANTVALUE.FREEVIDEOTIMES);

        HonBaoActivity honBao = Robolectric.buildActivity(HonBaoActivity.class, intent).setup().get();
        idle(0);
        // Past the free opens, the tap starts nothing at once. The open screen is only launched
        // after idle(0) lets the deferred work run.
        honBao.findViewById(R.id.iv_open_hb).performClick();
        assertNull(shadowOf(honBao).getNextStartedActivity());
        idle(0);
        started(honBao, HonBaoOpenActivity.class);
    }

    @Test
    public void everyThirdGiveUpShowsAnInterstitial() throws InterruptedException {
        // count_give_up is static and kept across screens, so it is reset here. With the loop
        // running CLOSETIMES + 1 times, exactly the last give-up must show the one interstitial.
        HonBaoActivity.count_give_up = 0;
        for (int i = 1; i <= CONSTANTVALUE.CLOSETIMES + 1; i++) {
            HonBaoActivity honBao = Robolectric.buildActivity(HonBaoActivity.class).setup().get();
            idle(0);
            // Checked before each tap, which proves that none of the first CLOSETIMES give-ups
            // showed one.
            assertEquals(0, interstitials());
            honBao.findViewById(R.id.tv_give_up).performClick();
            assertTrue(honBao.isFinishing());
        }
        assertEquals(1, interstitials());
        lua("flyRedEnvelopes({\"ret\":0,\"msg\":0})");
    }

    @Test
    public void honBaoOpenCreditsTheRewardOnce() throws InterruptedException {
        // A native ad is loaded first; the open screen must then place exactly one child into
        // atNativeAdView.
        SDK.getInstance().loadNativeAd(JSON.parseObject("{\"width\":300,\"height\":100}"));
        idle(0);
        // 10000 plus the 2345 extra is already 12345 right after setup, so the credit happens on
        // opening. 2345 gold at 10,000 gold per yuan shows as 0.23.
        CONSTANTVALUE.saveGoldCoin(10000);
        HonBaoOpenActivity open = Robolectric.buildActivity(HonBaoOpenActivity.class,
                new Intent().putExtra("gold", 2345)).setup().get();
        assertEquals("1.00", text(open, R.id.tv_money));
        assertEquals("0.23", text(open, R.id.tv_sub_goldCoin_txt));
        assertEquals(12345, CONSTANTVALUE.getGoldCoin());
        assertEquals(1, ((ViewGroup) open.findViewById(R.id.atNativeAdView)).getChildCount());
        open.findViewById(R.id.tv_cash_tx).performClick();
        started(open, CashActivity.class);
        // The total is still 12345 after leaving through the cash-out button, so the reward is
        // credited only once.
        lua("flyRedEnvelopes({\"ret\":0,\"msg\":1})");
        assertEquals(12345, CONSTANTVALUE.getGoldCoin());
    }

    @Test
    public void bigHonBaoOnlyTellsAndCloses() {
        // The big envelope's open button only toasts and keeps the screen; only give-up finishes
        // it.
        SDK.getInstance().pigRedEnvelopes();
        BigHonBaoActivity big = Robolectric.buildActivity(BigHonBaoActivity.class,
                started(main, BigHonBaoActivity.class)).setup().get();
        big.findViewById(R.id.iv_open_hb).performClick();
        assertEquals("尚未全部通关！", ShadowToast.getTextOfLatestToast());
        assertFalse(big.isFinishing());
        big.findViewById(R.id.tv_give_up).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void receiveGoldClosesAfterItsCountDown() {
        // A total of 20000 shows as ≈2.00元, at 10,000 gold per yuan.
        CONSTANTVALUE.saveGoldCoin(20000);
        ActivityController<ReceiveGoldDialog> controller = Robolectric.buildActivity(ReceiveGoldDialog.class,
                new Intent().putExtra("gold", 500)).setup();
        ReceiveGoldDialog dialog = controller.get();
        assertEquals("500", text(dialog, R.id.tv_gold_num));
        assertEquals("20000", text(dialog, R.id.tv_total_gold_num));
        assertEquals("≈2.00元", text(dialog, R.id.tv_money));
        assertEquals("3", text(dialog, R.id.tv_count_down));
        View close = dialog.findViewById(R.id.iv_close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        // idle takes milliseconds here, so the seconds constant is scaled by 1000. The close
        // button must turn visible and clickable only after that wait.
        idle(CONSTANTVALUE.CLOSECOUNTDOWN * 1000);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertTrue(close.isClickable());
        close.performClick();
        assertTrue(dialog.isFinishing());
        // The total shown at setup was 20000 and is 20500 only after destroy: the 500 is added by
        // the time the dialog is torn down, not on opening.
        controller.destroy();
        assertEquals(20500, CONSTANTVALUE.getGoldCoin());
    }

    @Test
    public void receiveDoubleGoldDoublesAfterAVideo() {
        // Starting from 0, the double-gold tap and the pending work after it must leave 1000,
        // twice the 500 extra, with the dialog finished.
        CONSTANTVALUE.saveGoldCoin(0);
        ActivityController<ReceiveDoubleGoldDialog> controller = Robolectric.buildActivity(
                ReceiveDoubleGoldDialog.class, new Intent().putExtra("gold", 500)).setup();
        idle(0);
        controller.get().findViewById(R.id.layout_double_gold).performClick();
        idle(0);
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertEquals(1000, CONSTANTVALUE.getGoldCoin());
    }
}
