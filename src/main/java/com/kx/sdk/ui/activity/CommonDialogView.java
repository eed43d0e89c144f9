/*
 * Generic message dialog. It reads optional "title" and "message" extras from the launching intent
 * into its text views, and finishes when either the cancel or confirm area is tapped.
 */
package com.kx.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kx.sdk.R;

/****************************************
 * 功能说明:通用提示对话框,显示传入的标题和内容,点击任一按钮关闭
 */
public class CommonDialogView extends Activity implements View.OnClickListener {

	protected ViewGroup layout_cancel;
	protected ViewGroup layout_config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog_view);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");

		// A missing extra leaves the layout's default text in place instead of setting null.
		if( title != null){
			TextView tv_config_title = findViewById(R.id.tv_config_title);
			tv_config_title.setText(title);
		}
		if (message != null) {
			TextView tv_content = findViewById(R.id.tv_content);
			tv_content.setText(message);
		}
		layout_cancel = findViewById(R.id.layout_cancel);
		layout_config = findViewById(R.id.layout_config);
		layout_cancel.setOnClickListener(this);
		layout_config.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// Only the cancel and confirm areas register this listener, so both simply close the
		// dialog.
		finish();
	}
}
