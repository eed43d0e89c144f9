/*
 * Runs one timed round: a pointer image sweeps left and right, and pressing the button freezes it
 * where it is and spends one unit of CONSTANTVALUE.DUOBAOCOUNT. 200 ms later the screen turns into
 * a result view. A pointer at or right of its layout position counts as a win and draws a random
 * coin amount; a loss awards 0. The outcome is set as this activity's result in the "duobao" extra
 * of its own launch intent, and DuoBaoPKResultActivity is started with "power" 1 for a win or 0
 * for a loss. The first name shown comes from the "name" extra.
 */
package com.kx.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;

public class DuoBaoPKActivity extends BaseCommonActivity {

    protected TextView user_name_1;
    protected TextView user_name_2;
    protected View duo_bao_pk_pr;
    protected LinearLayout duo_bao_title;
    protected TextView tv_cash_money;
    protected Button bt_duo_bao_db;
    protected ImageView duo_bao_pk_point;
    protected ImageView duo_bao_pk;
    protected ImageView duo_bao_pk_bg;
    protected AnimationSet animationSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duo_bao_pk);

        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        user_name_1 = findViewById(R.id.user_name_1);
        user_name_2 = findViewById(R.id.user_name_2);
        bt_duo_bao_db = findViewById(R.id.bt_duo_bao_db);
        duo_bao_pk_pr = findViewById(R.id.duo_bao_pk_pr);
        duo_bao_title = findViewById(R.id.duo_bao_title);
        tv_cash_money = findViewById(R.id.tv_cash_money);
        bt_duo_bao_db.setOnClickListener(this);
        // Stays disabled until the delayed runnable below enables it, so the button cannot be
        // pressed during the first 200 ms.
        bt_duo_bao_db.setEnabled(false);


        duo_bao_pk_point = findViewById(R.id.duo_bao_pk_point);
        //为ImageView添加动画效果
        animationSet = new AnimationSet(true);
        // Moves the pointer 120 px to each side of its layout position. Repeating without end in
        // REVERSE mode, it sweeps back and forth, 150 ms per leg.
        TranslateAnimation translateAnimation = new TranslateAnimation(-120,120,1,1);//当前位置移动到指定位置
        translateAnimation.setDuration(150);//设置动画持续时间
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(translateAnimation);

        // The set is kept in a field because onClick samples it to learn where the pointer is at
        // the moment of the press.
        duo_bao_pk_point.startAnimation(animationSet);


        duo_bao_pk_bg = findViewById(R.id.duo_bao_pk_bg);
        duo_bao_pk = findViewById(R.id.duo_bao_pk);


        new Handler().postDelayed(new Runnable(){
            public void run(){
                bt_duo_bao_db.setEnabled(true);
            }
        }, 200);
        String name  = getIntent().getStringExtra("name");
        user_name_1.setText(name);
        user_name_2.setText(CONSTANTVALUE.userName);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == bt_duo_bao_db) {
            // With no attempts left, the press does nothing and the button stays visible.
            if(CONSTANTVALUE.DUOBAOCOUNT>0){
                bt_duo_bao_db.setVisibility(View.INVISIBLE);
                Transformation transformation = new Transformation();
                // Samples the running animation at the current animation clock time into a
                // Transformation; the MTRANS_X entry of its matrix is the pointer's offset,
                // somewhere between -120 and 120.
                animationSet.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
                Matrix matrix = transformation.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);

                // Saved right away rather than in the delayed runnable, so the attempt counts as
                // spent as soon as the button is pressed.
                CONSTANTVALUE.saveDuoBaoCount(CONSTANTVALUE.DUOBAOCOUNT-1);
                // clearAnimation drops the animated offset, so the sampled offset is then applied
                // as a fixed translation and the pointer stays where it was when pressed.
                duo_bao_pk_point.clearAnimation();
                duo_bao_pk_point.setTranslationX(values[Matrix.MTRANS_X]);
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                            user_name_1.setVisibility(View.GONE);
                            user_name_2.setVisibility(View.GONE);
                            duo_bao_pk_pr.setVisibility(View.GONE);
                            bt_duo_bao_db.setVisibility(View.GONE);




                            // Both casts need the parents to be LinearLayouts. The title moves up
                            // 25 px and the amount moves down 105 px as raw pixel values, and
                            // setTextSize(30) is in sp.
                            LinearLayout.LayoutParams data_duo_bao_title = (LinearLayout.LayoutParams)duo_bao_title.getLayoutParams();
                            data_duo_bao_title.topMargin-=25;
                            duo_bao_title.setLayoutParams(data_duo_bao_title);

                            LinearLayout.LayoutParams data_tv_cash_money = (LinearLayout.LayoutParams)tv_cash_money.getLayoutParams();
                            data_tv_cash_money.topMargin+=105;
                            tv_cash_money.setLayoutParams(data_tv_cash_money);
                            tv_cash_money.setTextSize(30);



                            Intent intent = getIntent();
                            // Zero counts as a win: over the -120 to 120 sweep, offsets from 0 to
                            // 120 win and anything below 0 loses.
                            final boolean win = values[Matrix.MTRANS_X]>=0;
                            if(win){
                                int randomGoldCoin = CONSTANTVALUE.randomGoldCoin();
                                duo_bao_pk_bg.setImageResource(R.mipmap.duo_bao_pk_win_bg);
                                duo_bao_pk.setImageResource(R.mipmap.duo_bao_pk_win_title);
                                tv_cash_money.setTextColor(0xfffcff98);
                                tv_cash_money.setText("+"+CONSTANTVALUE.goldToMoney(randomGoldCoin)+"元");
                                // A win is returned in the "duobao" extra, and the caller adds it to
                                // the stored gold balance. A loss returns 0.
                                intent.putExtra("duobao",randomGoldCoin);

                            }else{
                                duo_bao_pk_bg.setImageResource(R.mipmap.duo_bao_pk_fail_bg);
                                duo_bao_pk.setImageResource(R.mipmap.duo_bao_pk_fail_title);
                                tv_cash_money.setTextColor(0xfffffeff);
                                tv_cash_money.setText("+0.00元");
                                intent.putExtra("duobao",0);


                            }

                        // The result carries the launch intent with "duobao" added, so the caller
                        // also gets back every extra it sent, such as "name". This activity is not
                        // finished here.
                        setResult(Activity.RESULT_OK,intent);
                        startActivity(new Intent(DuoBaoPKActivity.this, DuoBaoPKResultActivity.class)
                                .putExtra("power", win ? 1 : 0));


                    }
                }, 200);
            }
        }
    }
}
