/*
 * Shows a screen with a pulsing open image and an underlined give-up link, and preloads a rewarded
 * video and an interstitial through SDK. Opening uses a free pass while CONSTANTVALUE.FREETIMES
 * exceeds FREEVIDEOTIMES, skips the video when CONSTANTVALUE.isTest is set, and otherwise shows
 * the rewarded video. Each success path starts HonBaoOpenActivity with a random "gold" amount.
 * callExternalInterface finishes the screen for every outcome. Giving up finishes the screen,
 * showing an interstitial first once the give-up count passes CLOSETIMES, and then calls
 * flyRedEnvelopesCallFunc(0).
 */
package com.kx.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.kx.androidsdk.SdkNotificationListener;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;

public class HonBaoActivity  extends Activity implements View.OnClickListener,SdkNotificationListener {

    protected ImageView iv_open_hb;
    /**
     * Static, so the give-up count carries over between instances of this screen for as long as
     * the process lives.
     */
    protected static int count_give_up = 0;
    protected TextView tv_give_up;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hong_bao_dialog);


        iv_open_hb = findViewById(R.id.iv_open_hb);
        iv_open_hb.setOnClickListener(this);
        Animation repeatAnim = AnimationUtils.loadAnimation(this,
                R.anim.repeatforeverscale);
        iv_open_hb.startAnimation(repeatAnim);

        tv_give_up = findViewById(R.id.tv_give_up);
        tv_give_up.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_give_up.getPaint().setAntiAlias(true);//抗锯齿
        tv_give_up.setOnClickListener(this);

        SDK.getInstance().loadRewardedVideoAd(null);
        SDK.getInstance().loadAInterstitial(null);
    }

    @Override
    public void onClick(View v) {
        if(v==iv_open_hb){

            // The free pass increments and saves the used count, then passes a success message to
            // callExternalInterface, taking the same route as a finished rewarded video.
            if(CONSTANTVALUE.FREETIMES>CONSTANTVALUE.FREEVIDEOTIMES){
                CONSTANTVALUE.FREEVIDEOTIMES++;
                CONSTANTVALUE.saveFreeTimes(CONSTANTVALUE.FREEVIDEOTIMES);
                String msg  ="{\"ret\":0,\"msg\":\"OK\"}";
                callExternalInterface("RewardVideoAd",msg);
            }else{
                if(CONSTANTVALUE.isTest ){
                    Intent intent = new Intent();
                    intent.setClass(HonBaoActivity.this,HonBaoOpenActivity.class);
                    intent.putExtra("gold",CONSTANTVALUE.randomGoldCoin());
                    startActivity(intent);
                    finish();
                }else{
                    SDK.getInstance().showRewardVideoAdListener(this);
                }

            }

        }else if(v==tv_give_up){
            count_give_up++;
            // Example with CLOSETIMES 2: the first and second presses only close the screen, and
            // the third shows the interstitial and resets the count to 0.
            if(count_give_up>CONSTANTVALUE.CLOSETIMES){
                SDK.getInstance().showAInterstitialListener(this);
                count_give_up = 0;
                finish();
            }else{
                finish();
            }
            // finish() does not stop this method, so this call runs on every give-up press, after
            // either branch.
            SDK.getInstance().flyRedEnvelopesCallFunc(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDK.getInstance().loadRewardedVideoAd(null);
    }

    @Override
    public void callExternalInterface(String method,String msg) {
        if("RewardVideoAd".equals(method)) {
            // A "ret" of 0 counts as success, and a missing "ret" also reads as 0.
            int success = JSONObject.parseObject(msg).getIntValue("ret");
            if (success == 0) {
                Intent intent = new Intent();
                intent.setClass(HonBaoActivity.this, HonBaoOpenActivity.class);
                intent.putExtra("gold", CONSTANTVALUE.randomGoldCoin());
                startActivity(intent);
            }
        }
    // Outside the check, so any callback closes this screen, whatever the method or result.
    finish();


    }

    @Override
    public void handleMessage(Bundle bundle) {

    }
}
