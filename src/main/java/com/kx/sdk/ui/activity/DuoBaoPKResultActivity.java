/*
 * Shows the outcome of a round: a "power" extra below 1, or no extra at all, switches the
 * background and title to the failure images; otherwise the layout's own images stay.
 */
package com.kx.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.kx.sdk.R;

public class DuoBaoPKResultActivity extends BaseCommonActivity {
    protected ImageView duo_bao_pk_bg;
    protected ImageView duo_bao_pk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duo_bao_pk_result);
        initView();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces what getIntent() returns; the images are only chosen in initView, which runs
        // from onCreate.
        setIntent(intent);
    }


    @Override
    protected void initView(){
        super.initView();

        int power = getIntent().getIntExtra("power",0);
        duo_bao_pk_bg = findViewById(R.id.duo_bao_pk_bg);
        duo_bao_pk = findViewById(R.id.duo_bao_pk);
        if(power<1){
            duo_bao_pk_bg.setImageResource(R.mipmap.duo_bao_pk_fail_bg);
            duo_bao_pk.setImageResource(R.mipmap.duo_bao_pk_fail_title);
        }

    }
}
