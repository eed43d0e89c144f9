/*
 * Withdrawal screen. It shows the user's gold balance and a 3-column grid of six cash amounts from
 * CashMoneyListViewAdapter. Each selection updates the gold-needed label through onSelectItem.
 * Tapping the gif or the WeChat header opens CommonDialogView with a 150-yuan threshold message.
 * The record button opens CashRecordActivity.
 */
package com.kx.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.ui.StatusBarUtil;

/****************************************
 * 功能说明:提现界面
 */
public class CashActivity extends BaseCommonActivity implements CashMoneyListViewAdapter.ListItemSelectLister {


	private View		iv_wx_head_right;
	private TextView	tv_need_gold;
	private Button		btn_cash_record;
	private View		cash_gif;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash);
		StatusBarUtil.setTransparent(this, true);
		// initView must follow setContentView so its findViewById calls find the layout's views.
		initView();
	}


	@Override
	protected void initView() {
		super.initView();
		cash_gif = findViewById(R.id.cash_gif);
		cash_gif.setOnClickListener(this);
		iv_wx_head_right = findViewById(R.id.iv_wx_head_right);
		iv_wx_head_right.setOnClickListener(this);
		tv_need_gold = findViewById(R.id.tv_need_gold);
		btn_cash_record = findViewById(R.id.btn_cash_record);
		btn_cash_record.setOnClickListener(this);
		TextView tv_user_gold_num = findViewById(R.id.tv_user_gold_num);
		// The gold count is read only once here, so the label does not update while the screen
		// stays open.
		tv_user_gold_num.setText("" + CONSTANTVALUE.getGoldCoin());
		RecyclerView moneyListview = findViewById(R.id.cash_money_list_view);
		moneyListview.setLayoutManager(new GridLayoutManager(this, 3));
		moneyListview.setAdapter(new CashMoneyListViewAdapter(this));
	}


	@Override
	public void onClick(View v) {
		// The base class handles the back view; the branches below cover this screen's own views.
		super.onClick(v);
		if( v == cash_gif){
			Intent intent = new Intent();
			intent.setClass(this, CommonDialogView.class);
			intent.putExtra("title", "提现");
			intent.putExtra("message", "余额达到150元方可提现");
			startActivity(intent);
		} else if( v == iv_wx_head_right){
			Intent intent = new Intent();
			intent.setClass(this, CommonDialogView.class);
			intent.putExtra("title", "绑定");
			intent.putExtra("message", "余额达到150元方可绑定");
			startActivity(intent);
		} else if (v == btn_cash_record) {
			Intent intent = new Intent();
			intent.setClass(this, CashRecordActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onSelectItem(int index) {
		// Uses the same amount rule as the adapter, 150 + index*50 yuan, multiplied by the
		// integer-cast GOLD_TO_MOMEY. For example, index 2 gives 250 times that rate, which
		// matches the price shown on the item.
		tv_need_gold.setText(""+( (int)CONSTANTVALUE.GOLD_TO_MOMEY * (150+ index*50)) );
	}
}
