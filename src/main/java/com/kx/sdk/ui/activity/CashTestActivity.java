/*
 * Test launcher for the SDK's screens. It creates the SDK, initializes it, and preloads native,
 * rewarded-video and interstitial ads with empty params. Then each button opens one of the cash,
 * red-envelope, receive-gold or treasure screens. Every launch carries a random "gold" extra, and
 * the SDK's notifications are ignored here.
 */
package com.kx.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kx.androidsdk.SdkNotificationListener;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;

public class CashTestActivity extends Activity implements View.OnClickListener, SdkNotificationListener {
    private SDK sdk;
    private Button testcash;
    private Button testHonbao;
    private Button testHonbaoOpen;
    private Button button_test_receive_gold;
    private Button button_test_receive_double_gold;
    private Button button_test_duo_bao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_test);
        testcash = findViewById(R.id.button_test_cash);
        testcash.setOnClickListener(this);

        testHonbao = findViewById(R.id.button_test_honbao);
        testHonbao.setOnClickListener(this);

        testHonbaoOpen = findViewById(R.id.button_test_honbao_open);
        testHonbaoOpen.setOnClickListener(this);

        button_test_receive_gold = findViewById(R.id.button_test_receive_gold);
        button_test_receive_gold.setOnClickListener(this);

        button_test_receive_double_gold = findViewById(R.id.button_test_receive_double_gold);
        button_test_receive_double_gold.setOnClickListener(this);

        button_test_duo_bao = findViewById(R.id.button_test_duo_bao);
        button_test_duo_bao.setOnClickListener(this);

        // SDK setup runs in the order shown: construct, createInstance with this activity as both
        // context and listener, forward onCreate, then initSdk with null params. After that, the
        // ad loads below are started.
        sdk = new SDK(this);
        sdk.createInstance(this, this);
        sdk.onCreate(this);
        sdk.initSdk(null);

        // 广告预加载
        JSONObject params = JSON.parseObject("{}");
        sdk.loadNativeAd(params); // 加载原生广告
        sdk.loadRewardedVideoAd(params); // 加载激励视频
        sdk.loadAInterstitial(params); // 加载插屏广告
    }

    @Override
    public void onClick(View v) {

        // A new Intent is built per click; only the matched button sets the target class.
        Intent intent = new Intent();
        if (v == testcash) {
            intent.setClass(this, CashActivity.class);

        } else if (v == testHonbao) {
            intent.setClass(this, HonBaoActivity.class);
        } else if (v == testHonbaoOpen) {
            intent.setClass(this, HonBaoOpenActivity.class);
        } else if (v == button_test_receive_gold) {
            intent.setClass(this, ReceiveGoldDialog.class);
        }else if (v == button_test_receive_double_gold) {
            intent.setClass(this, ReceiveDoubleGoldDialog.class);
        }else if (v == button_test_duo_bao) {
            intent.setClass(this, DuoBaoActivity.class);
        }
        // The same random gold amount key is attached whichever screen is opened.
        intent.putExtra("gold", CONSTANTVALUE.randomGoldCoin());
        startActivity(intent);
    }


    @Override
    public void callExternalInterface(String method, String param) {

    }

    @Override
    public void handleMessage(Bundle bundle) {

    }
}
