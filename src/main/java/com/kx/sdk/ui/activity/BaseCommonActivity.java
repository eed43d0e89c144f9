/*
 * Base screen for layouts that contain an iv_back view. Subclasses call initView after
 * setContentView, which makes tapping that view finish the activity; subclasses that override
 * onClick call super so the back view keeps working.
 */
package com.kx.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.kx.sdk.R;

/****************************************
 * 功能说明:基本的Activity,点击返回按钮关闭界面
 */
public class BaseCommonActivity extends Activity implements View.OnClickListener {

	protected View iv_back;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	protected void initView() {
		iv_back = findViewById(R.id.iv_back);

		iv_back.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if( v == iv_back){
			finish();
		}
	}

}
