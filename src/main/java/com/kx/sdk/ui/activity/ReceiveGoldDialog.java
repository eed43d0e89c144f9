/*
 * Shows a gold reward with the stored total and its money value, and reveals the close icon only
 * when a countdown ends. Closing adds the reward to the stored balance. No video is offered here,
 * so the amount shown is the amount saved.
 */
package com.kx.sdk.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;

public class ReceiveGoldDialog extends BaseDialogAD implements View.OnClickListener {
    int count_down=4;
    protected TextView    tv_count_down;
    protected ImageView   iv_close_hb;
    protected int gold=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_gold_dialog);
        // The reward is the intent's "gold" extra, falling back to a random amount from
        // randomGoldCoin.
        gold=getIntent().getIntExtra("gold", CONSTANTVALUE.randomGoldCoin());
        TextView tv_gold_num = findViewById(R.id.tv_gold_num);
        tv_gold_num.setText(gold + "");
        TextView tv_total_gold_num = findViewById(R.id.tv_total_gold_num);
        // This is the balance before this reward; the reward is added only in onDestroy.
        tv_total_gold_num.setText(CONSTANTVALUE.getGoldCoin() + "");
        TextView tv_money = findViewById(R.id.tv_money);
        tv_money.setText("≈" + CONSTANTVALUE.goldToMoney(CONSTANTVALUE.getGoldCoin()) + "元");
        iv_close_hb = findViewById(R.id.iv_close);
        iv_close_hb.setOnClickListener(this);
        tv_count_down=findViewById(R.id.tv_count_down);
        // CLOSECOUNTDOWN overrides the initial 4. The label starts one below it, and each
        // one-second tick of the 1000*count_down ms timer decrements the count and displays it.
        count_down=CONSTANTVALUE.CLOSECOUNTDOWN;
        tv_count_down.setText(String.valueOf(count_down-1));
        new CountDownTimer(1000*count_down,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                count_down--;
                tv_count_down.setText(String.valueOf(count_down));
            }

            @Override
            public void onFinish() {
                // Only here does the close icon become visible and clickable, so the dialog cannot
                // be closed by the icon earlier.
                tv_count_down.setVisibility(View.INVISIBLE);
                iv_close_hb.setVisibility(View.VISIBLE);
                iv_close_hb.setClickable(true);
            }
        }.start();
        showNativeAD();

    }

    @Override
    public void onClick(View v) {
        if (v == iv_close_hb) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reward is saved once, when the activity is destroyed; tapping the close icon reaches
        // here through finish().
        CONSTANTVALUE.saveGoldCoin(CONSTANTVALUE.getGoldCoin()+gold);
    }
}
