/*
 * Robolectric tests that open the cash-out and treasure screens by clicking the test launcher's
 * buttons. Each started Intent is turned back into its activity, and the views are checked against
 * values seeded in CONSTANTVALUE. open joins the steps: it clicks, uses started to assert which
 * class was launched, then builds that screen from the same Intent. Saved gold, treasure count and
 * treasure list in CONSTANTVALUE carry state: each test sets them before opening a screen and
 * reads them back after taps and results. The duel tests pause the shadow choreographer and steer
 * the outcome by moving the animation's start time.
 */
package com.kx.sdk.ui.activity;

import static com.kx.game.TestLooper.idle;
import static com.kx.game.TestLooper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The cash-out and treasure screens, opened from the test launcher as it opens them. */
@RunWith(RobolectricTestRunner.class)
public class CashAndDuoBaoScreensTest {

    /**
     * Built fresh before each test, so the started-activity queue that started reads holds only
     * what this test's clicks launched.
     */
    private CashTestActivity launcher;

    @Before
    public void setUp() {
        // setup() runs the full create-to-resume lifecycle, so the launcher's buttons exist and
        // can be clicked before any test body runs.
        launcher = Robolectric.buildActivity(CashTestActivity.class).setup().get();
        idle(0);
    }

    /**
     * Pops the next Intent the activity started from its shadow's queue and fails unless it names
     * the expected class. Each call consumes one Intent, so calls must follow the launch order. If
     * nothing was started, getComponent is reached on null and the test fails with an exception
     * instead of an assertion message.
     */
    private Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the screen from the very Intent the click started, so extras such as gold reach it as
     * launched; the screen is also made visible so its list lays out view holders.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        launcher.findViewById(button).performClick();
        T activity = Robolectric.buildActivity(screen, started(launcher, screen)).setup().visible().get();
        idle(0);
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void launcherOpensEachScreenWithGold() {
        // buttons and screens are parallel arrays: the button at index i must launch the class at
        // index i with an int extra gold of at least 1000. The default of 0 makes a missing extra
        // fail.
        int[] buttons = {R.id.button_test_cash, R.id.button_test_honbao, R.id.button_test_honbao_open,
                R.id.button_test_receive_gold, R.id.button_test_receive_double_gold, R.id.button_test_duo_bao};
        Class<?>[] screens = {CashActivity.class, HonBaoActivity.class, HonBaoOpenActivity.class,
                ReceiveGoldDialog.class, ReceiveDoubleGoldDialog.class, DuoBaoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            assertTrue(started(launcher, screens[i]).getIntExtra("gold", 0) >= 1000);
        }
    }

    @Test
    public void cashShowsSixAmountsAndItsDialogs() {
        // Seeded before open so that the screen reads 4321 when it is created.
        CONSTANTVALUE.saveGoldCoin(4321);
        CashActivity cash = open(R.id.button_test_cash, CashActivity.class);
        assertEquals("4321", text(cash.findViewById(R.id.tv_user_gold_num)));
        RecyclerView list = cash.findViewById(R.id.cash_money_list_view);
        // Three columns for six items gives two rows of amounts.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(6, list.getAdapter().getItemCount());
        // Position 5 is the last amount: 400 yuan priced at 4,000,000 gold, which means 10,000
        // gold per yuan.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(5);
        assertEquals("400元", text(last.itemView.findViewById(R.id.tv_cash_money)));
        assertEquals("售价4000000金币", text(last.itemView.findViewById(R.id.tv_cash_gold)));
        // Tapping position 2 must put 2500000 into tv_need_gold. That is the full price (250 yuan
        // at 10,000 gold per yuan), not the price minus the 4321 held.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout_cash_money).performClick();
        assertEquals("2500000", text(cash.findViewById(R.id.tv_need_gold)));
        // Position 0, which was not tapped, must keep the normal background; the check goes
        // through the resource id the drawable was created from.
        assertEquals(R.mipmap.cash_money_normal, shadowOf(list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.layout_cash_money).getBackground()).getCreatedFromResId());

        // Both cash_gif and iv_wx_head_right open CommonDialogView. The first is checked only for
        // its message extra; the second is built so that its buttons can be tried.
        cash.findViewById(R.id.cash_gif).performClick();
        assertEquals("余额达到150元方可提现", started(cash, CommonDialogView.class).getStringExtra("message"));
        cash.findViewById(R.id.iv_wx_head_right).performClick();
        Intent bind = started(cash, CommonDialogView.class);
        CommonDialogView dialog = Robolectric.buildActivity(CommonDialogView.class, bind).setup().get();
        assertEquals("绑定", text(dialog.findViewById(R.id.tv_config_title)));
        assertEquals("余额达到150元方可绑定", text(dialog.findViewById(R.id.tv_content)));
        // Both layout_config here and layout_cancel below are expected to finish the dialog.
        dialog.findViewById(R.id.layout_config).performClick();
        assertTrue(dialog.isFinishing());
        // Built with no Intent extras, the dialog is expected to fall back to the title 提示. So 绑定
        // above came from the launching Intent.
        dialog = Robolectric.buildActivity(CommonDialogView.class).setup().get();
        assertEquals("提示", text(dialog.findViewById(R.id.tv_config_title)));
        dialog.findViewById(R.id.layout_cancel).performClick();
        assertTrue(dialog.isFinishing());

        cash.findViewById(R.id.btn_cash_record).performClick();
        CashRecordActivity record = Robolectric.buildActivity(CashRecordActivity.class,
                started(cash, CashRecordActivity.class)).setup().get();
        record.findViewById(R.id.iv_back).performClick();
        assertTrue(record.isFinishing());
    }

    @Test
    public void duoBaoRowsPlayThroughTheDuel() {
        // An empty list, one attempt and zero gold: the screen must generate its own rows, and the
        // gold total afterwards shows exactly what was credited.
        CONSTANTVALUE.saveDuoBaoList(new JSONArray());
        CONSTANTVALUE.saveDuoBaoCount(1);
        CONSTANTVALUE.saveGoldCoin(0);
        DuoBaoActivity duoBao = open(R.id.button_test_duo_bao, DuoBaoActivity.class);
        assertEquals("1", text(duoBao.findViewById(R.id.tv_duo_bao_times)));
        JSONArray rows = CONSTANTVALUE.getDuoBaoList();
        // Opening with an empty list must fill and save five rows, and none of them may carry
        // CONSTANTVALUE.userName.
        assertEquals(5, rows.size());
        assertTrue(rows.stream().noneMatch(row -> CONSTANTVALUE.userName.equals(((JSONObject) row).getString("name"))));

        RecyclerView list = duoBao.findViewById(R.id.duo_bao_list_view);
        // Row 1's button must start the duel for a result, passing the row's name. The same duel
        // Intent is then answered twice below.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_duo_bao_db).performClick();
        idle(0);
        Intent duel = shadowOf(duoBao).getNextStartedActivityForResult().intent;
        assertEquals(rows.getJSONObject(1).getString("name"), duel.getStringExtra("name"));
        // Two results arrive for one duel, yet the gold ends at 700: only the first reward is
        // credited and the 900 is ignored. Status 1 marks the row as won.
        shadowOf(duoBao).receiveResult(duel, Activity.RESULT_OK, new Intent().putExtra("duobao", 700));
        shadowOf(duoBao).receiveResult(duel, Activity.RESULT_OK, new Intent().putExtra("duobao", 900));
        idle(0);
        assertEquals(700, CONSTANTVALUE.getGoldCoin());
        assertEquals(1, CONSTANTVALUE.getDuoBaoList().getJSONObject(1).getIntValue("status"));
        assertEquals("夺宝成功", text(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_duo_bao_db)));

        // Only the duel screen itself spends a count, as duelSpendsACountAndOpensItsResult shows.
        // It is never built here, so the saved count of 1 still lets this second duel start.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.bt_duo_bao_db).performClick();
        idle(0);
        duel = shadowOf(duoBao).getNextStartedActivityForResult().intent;
        // A reward of 0 is a loss: the row gets status 2 and the gold stays at 700.
        shadowOf(duoBao).receiveResult(duel, Activity.RESULT_OK, new Intent().putExtra("duobao", 0));
        idle(0);
        assertEquals(2, CONSTANTVALUE.getDuoBaoList().getJSONObject(3).getIntValue("status"));
        assertEquals(700, CONSTANTVALUE.getGoldCoin());

        // With zero attempts, a tap must only toast. The check accepts either no queued launch or
        // one with a request code other than BaoActivityrequestCode.
        CONSTANTVALUE.saveDuoBaoCount(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_duo_bao_db).performClick();
        idle(0);
        assertEquals("今日夺宝次数已经用完了", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult next = shadowOf(duoBao).getNextStartedActivityForResult();
        assertTrue(next == null || next.requestCode != DuoBaoActivity.BaoActivityrequestCode);

        // The record list must hold only the won row; the lost row 3 is left out.
        duoBao.findViewById(R.id.bt_list_db).performClick();
        DuoBaoRecordActivity record = Robolectric.buildActivity(DuoBaoRecordActivity.class,
                started(duoBao, DuoBaoRecordActivity.class)).setup().visible().get();
        idle(0);
        RecyclerView records = record.findViewById(R.id.cash_record_list_view);
        assertEquals(1, records.getAdapter().getItemCount());
        RecyclerView.ViewHolder win = records.findViewHolderForAdapterPosition(0);
        assertEquals(rows.getJSONObject(1).getString("name"), text(win.itemView.findViewById(R.id.tv_duo_bao_name)));
        // 700 gold at 10,000 gold per yuan shows as +0.07元. The third field is a time stamp with a
        // four-digit year and seconds.
        assertEquals("+0.07元", text(win.itemView.findViewById(R.id.tv_cash_money)));
        assertTrue(text(win.itemView.findViewById(R.id.tv_duo_bao_db)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void duoBaoVideosAddACountAndRefreshTheRows() throws InterruptedException {
        // Starting at 2, so one watched video should make it 3.
        CONSTANTVALUE.saveDuoBaoCount(2);
        DuoBaoActivity duoBao = open(R.id.button_test_duo_bao, DuoBaoActivity.class);
        String before = CONSTANTVALUE.getDuoBaoList().toJSONString();
        // A video adds one attempt to both the static DUOBAOCOUNT and the shown text, and must
        // leave the saved rows exactly as they were.
        duoBao.findViewById(R.id.bt_duo_bao_add).performClick();
        idle(0);
        assertEquals(3, CONSTANTVALUE.DUOBAOCOUNT);
        assertEquals("3", text(duoBao.findViewById(R.id.tv_duo_bao_times)));
        assertEquals(before, CONSTANTVALUE.getDuoBaoList().toJSONString());
        // The SDK's thread that tells its own listener about the first video ends before the second.
        until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getEnclosingClass() == SDK.class));
        idle(0);
        // Refresh must replace the five rows, so the saved JSON must differ from the string taken
        // before.
        duoBao.findViewById(R.id.bt_duo_bao_refresh).performClick();
        idle(0);
        assertEquals(5, CONSTANTVALUE.getDuoBaoList().size());
        assertNotEquals(before, CONSTANTVALUE.getDuoBaoList().toJSONString());
    }

    @Test
    public void duelSpendsACountAndOpensItsResult() {
        // Count 2 lets the lost duel leave 1 and still allows the won duel. Gold 0 lets the final
        // check show that the duel itself credits nothing.
        CONSTANTVALUE.saveDuoBaoCount(2);
        CONSTANTVALUE.saveGoldCoin(0);
        // The pointer's endless sweep would draw frames without end on an unpaused choreographer.
        ShadowChoreographer.setPaused(true);
        // A loss puts 0 in the result extra duobao and shows +0.00元. Its result screen is launched
        // with power 0 and the fail background.
        DuoBaoPKActivity lost = duel(false);
        assertEquals(1, CONSTANTVALUE.DUOBAOCOUNT);
        assertEquals(0, shadowOf(lost).getResultIntent().getIntExtra("duobao", -1));
        assertEquals("+0.00元", text(lost.findViewById(R.id.tv_cash_money)));
        assertEquals(R.mipmap.duo_bao_pk_fail_bg, resultBackground(lost, 0));

        DuoBaoPKActivity won = duel(true);
        int prize = shadowOf(won).getResultIntent().getIntExtra("duobao", -1);
        // A win reports at least 1000 gold. The shown text is built from goldToMoney, so the
        // expected string follows whatever prize was drawn.
        assertTrue(prize >= 1000);
        assertEquals("+" + CONSTANTVALUE.goldToMoney(prize) + "元", text(won.findViewById(R.id.tv_cash_money)));
        // The duel only reports the prize; DuoBaoActivity credits it, once.
        assertEquals(0, CONSTANTVALUE.getGoldCoin());
        // A win launches the result screen with power 1 and the win background.
        assertEquals(R.mipmap.duo_bao_pk_win_bg, resultBackground(won, 1));
    }

    /** Taps 停 as the sweep starts (far left, a loss) or 120 ms into it (right of centre, a win). */
    private DuoBaoPKActivity duel(boolean win) {
        // The opponent's name comes from the Intent extra name; the other side always shows
        // CONSTANTVALUE.userName.
        DuoBaoPKActivity duel = Robolectric.buildActivity(DuoBaoPKActivity.class,
                new Intent().putExtra("name", "用户1234")).setup().get();
        assertEquals("用户1234", text(duel.findViewById(R.id.user_name_1)));
        assertEquals(CONSTANTVALUE.userName, text(duel.findViewById(R.id.user_name_2)));
        // The stop button is disabled right after setup; the tap below comes only after idle(200).
        assertFalse(duel.findViewById(R.id.bt_duo_bao_db).isEnabled());
        idle(200);
        // animationSet is read directly from the activity. Its start time is set back so the click
        // sees the pointer further along; the paused choreographer keeps frames from moving it on.
        if (win) duel.animationSet.setStartTime(AnimationUtils.currentAnimationTimeMillis() - 120);
        duel.findViewById(R.id.bt_duo_bao_db).performClick();
        idle(200);
        // Both outcomes finish with RESULT_OK; only the duobao extra tells a win from a loss.
        assertEquals(Activity.RESULT_OK, shadowOf(duel).getResultCode());
        return duel;
    }

    /**
     * Asserts that the result screen was launched with the given power extra (0 for a loss, 1 for
     * a win) and builds it. Returns the resource id the background ImageView's drawable came from.
     */
    private int resultBackground(DuoBaoPKActivity duel, int power) {
        Intent intent = started(duel, DuoBaoPKResultActivity.class);
        assertEquals(power, intent.getIntExtra("power", -1));
        DuoBaoPKResultActivity result = Robolectric.buildActivity(DuoBaoPKResultActivity.class, intent).setup().get();
        return shadowOf(((ImageView) result.findViewById(R.id.duo_bao_pk_bg)).getDrawable()).getCreatedFromResId();
    }
}
