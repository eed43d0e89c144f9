/*
 * Shows an awarded amount beside the current balance and adds the award to the stored gold balance
 * during creation. The amount comes from the "gold" extra and falls back to
 * CONSTANTVALUE.randomGoldCoin(). Outside test mode, showNativeAD from BaseDialogAD is called. The
 * close image finishes the screen, the cash link opens CashActivity and then finishes, and both
 * call flyRedEnvelopesCallFunc(1).
 */
package com.kx.sdk.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;

public class HonBaoOpenActivity extends BaseDialogAD implements View.OnClickListener{

    public static final String TAG = HonBaoOpenActivity.class.getName();
    protected ImageView iv_close_hb;
    protected TextView tv_cash_tx;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hong_bao_cash_dialog);


        // Java evaluates the default argument even when the extra is present, so randomGoldCoin()
        // is called once here in every case.
        int randomGoldCoin = getIntent().getIntExtra("gold",CONSTANTVALUE.randomGoldCoin());
        TextView tv_money = findViewById(R.id.tv_money);
        // Read before saveGoldCoin below, so the balance shown does not include this award.
        tv_money.setText(CONSTANTVALUE.goldToMoney(CONSTANTVALUE.getGoldCoin()));

        TextView tv_sub_goldCoin_txt = findViewById(R.id.tv_sub_goldCoin_txt);
        tv_sub_goldCoin_txt.setText(CONSTANTVALUE.goldToMoney(randomGoldCoin));


        iv_close_hb = findViewById(R.id.iv_close);
        iv_close_hb.setOnClickListener(this);

                tv_cash_tx = findViewById(R.id.tv_cash_tx);
                tv_cash_tx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_cash_tx.getPaint().setAntiAlias(true);//抗锯齿
                tv_cash_tx.setOnClickListener(this);

                if(!CONSTANTVALUE.isTest){
                    showNativeAD();
                }


        // Adds the award to a balance freshly read from getGoldCoin() rather than to the value
        // displayed above.
        CONSTANTVALUE.saveGoldCoin(randomGoldCoin+CONSTANTVALUE.getGoldCoin());

    }



    @Override
    public void onClick(View v) {
        if(v == iv_close_hb){
            finish();
        }else if(v == tv_cash_tx){
            Intent intent = new Intent();
            intent.setClass(this,CashActivity.class);
            startActivity(intent);
            finish();
        }
        // Runs after either branch, for a click on the close image or the cash link alike.
        SDK.getInstance().flyRedEnvelopesCallFunc(1);
    }
}
