/*
 * Withdrawal record screen. It sets its layout and transparent status bar, then wires only the
 * back view through the base initView. Its click branches open CommonDialogView with a 100-yuan
 * threshold message for the withdraw or bind views.
 */
package com.kx.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kx.sdk.R;
import com.kx.sdk.ui.StatusBarUtil;

/****************************************
 * 功能说明:提现记录
 */
public class CashRecordActivity extends BaseCommonActivity  {

	private View		iv_wx_head_right;
	private TextView	tv_need_gold;
	private View		cash_gif;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_record);
		StatusBarUtil.setTransparent(this, true);
		initView();
	}


	@Override
	protected void initView() {
		super.initView();
	}


	@Override
	public void onClick(View v) {
		// Back handling comes from the base class. The checks below compare against this class's
		// own view fields.
		super.onClick(v);
		if( v == cash_gif){
			Intent intent = new Intent();
			intent.setClass(this, CommonDialogView.class);
			intent.putExtra("title", "提现");
			intent.putExtra("message", "余额达到100元方可提现");
			startActivity(intent);
		} else if( v == iv_wx_head_right){
			Intent intent = new Intent();
			intent.setClass(this, CommonDialogView.class);
			intent.putExtra("title", "绑定");
			intent.putExtra("message", "余额达到100元方可绑定");
			startActivity(intent);
		}
	}


}
