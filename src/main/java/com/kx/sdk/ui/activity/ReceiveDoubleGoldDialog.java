/*
 * Shows a gold reward with the stored total and its money value, and offers to double the reward
 * by watching a rewarded video. A countdown must finish before the close icon is shown. The video
 * callback may double gold before it closes the screen, and onDestroy adds whatever gold holds at
 * that moment to the stored balance.
 */
package com.kx.sdk.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.kx.androidsdk.SdkNotificationListener;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;

public class ReceiveDoubleGoldDialog extends BaseDialogAD implements View.OnClickListener, SdkNotificationListener {
    int count_down=4;
    protected TextView                 tv_count_down;
    protected ImageView                iv_close_hb;
    protected ViewGroup                layout_double_gold;
    protected int                      gold;


    @Override
    public void handleMessage(Bundle msgBundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_double_gold_dialog);
        // The reward comes from the launching intent's "gold" extra. Without that extra, a random
        // amount from randomGoldCoin is used.
        gold=getIntent().getIntExtra("gold", CONSTANTVALUE.randomGoldCoin());
        TextView tv_gold_num = findViewById(R.id.tv_gold_num);
        tv_gold_num.setText(gold + "");
        TextView tv_total_gold_num = findViewById(R.id.tv_total_gold_num);
        // This total is the stored balance before the reward is added; the addition happens only
        // in onDestroy.
        tv_total_gold_num.setText(CONSTANTVALUE.getGoldCoin() + "");
        TextView tv_money = findViewById(R.id.tv_money);
        tv_money.setText("≈" + CONSTANTVALUE.goldToMoney(CONSTANTVALUE.getGoldCoin()) + "元");

        layout_double_gold=findViewById(R.id.layout_double_gold);
        layout_double_gold.setOnClickListener(this);
        iv_close_hb = findViewById(R.id.iv_close);
        iv_close_hb.setOnClickListener(this);
        tv_count_down=findViewById(R.id.tv_count_down);
        // CLOSECOUNTDOWN replaces the initial 4. With a value of 4, the label starts at 3 and the
        // timer runs 4000 ms with one-second ticks, each lowering count_down and showing it.
        count_down= CONSTANTVALUE.CLOSECOUNTDOWN;
        tv_count_down.setText(String.valueOf(count_down-1));
        new CountDownTimer(1000*count_down,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                count_down--;
                tv_count_down.setText(String.valueOf(count_down));
            }

            @Override
            public void onFinish() {
                // When the timer ends, the number is hidden and the close icon is shown and made
                // clickable.
                tv_count_down.setVisibility(View.INVISIBLE);
                iv_close_hb.setVisibility(View.VISIBLE);
                iv_close_hb.setClickable(true);
            }
        }.start();
        showNativeAD();
        // Preloads a rewarded video so one is ready when the double-gold area is tapped.
        SDK.getInstance().loadRewardedVideoAd(null);
    }


    @Override
    public void onClick(View v) {
        if (v == iv_close_hb) {
            finish();
        } else if (v == layout_double_gold) {
            // Plays the rewarded video with this dialog as listener; the result arrives in
            // callExternalInterface.
            SDK.getInstance().showRewardVideoAdListener(this);
        }
    }

    @Override
    public void callExternalInterface(String methodName, String jsonStr) {
        // Every callback closes the dialog, whatever the method name; only a RewardVideoAd result
        // can change gold first.
        if ("RewardVideoAd".equals(methodName)){
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            // A ret of 0 doubles the reward, so 50 becomes 100; any other ret keeps the original
            // amount.
            if(jsonObject.getIntValue("ret")==0){
                gold=gold*2;
            }
        }finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Starts loading the next rewarded video once this dialog is gone.
        SDK.getInstance().loadRewardedVideoAd(null);
        // This runs after the callback's finish, so a successful video saves the doubled amount.
        CONSTANTVALUE.saveGoldCoin(CONSTANTVALUE.getGoldCoin()+gold);
    }

}
