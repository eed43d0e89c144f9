/*
 * Treasure-grab screen. It holds five generated opponents, each with a name, a coin amount and a
 * status. The list is read from and saved back through CONSTANTVALUE. Tapping an entry opens
 * DuoBaoPKActivity for a result, and onActivityResult settles that entry. The add button and the
 * refresh button each play a rewarded video first. A completed video either adds one attempt or
 * regenerates the list.
 */
package com.kx.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kx.androidsdk.SdkNotificationListener;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;
import com.kx.sdk.ui.StatusBarUtil;

import java.util.Random;

/** 夺宝界面
 */


public class DuoBaoActivity extends BaseCommonActivity implements SdkNotificationListener ,DuoBaoListViewAdapter.ListItemSelectLister{
	/**
	 * Request code for DuoBaoPKActivity; onActivityResult ignores any other code.
	 */
	public static int BaoActivityrequestCode=998;
	protected RecyclerView duo_bao_list_view;
	protected JSONArray duoBaoList;
	protected TextView tv_duo_bao_times;

	protected Button bt_list_db;
	protected Button bt_duo_bao_refresh;
	protected Button bt_duo_bao_add;

	/**
	 * Set by onSelectItem to the tapped position and reset to -1 once that result is handled. This
	 * ensures a single result updates a single entry.
	 */
	protected int clickIndex=0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duo_bao);
		StatusBarUtil.setTransparent(this, false);
		initView();
	}


	@Override
	protected void initView() {
		super.initView();
		tv_duo_bao_times = findViewById(R.id.tv_duo_bao_times);
		tv_duo_bao_times.setText("" + CONSTANTVALUE.DUOBAOCOUNT);

		bt_list_db      			= findViewById(R.id.bt_list_db);
		bt_list_db.setOnClickListener(this);

		bt_duo_bao_refresh          = findViewById(R.id.bt_duo_bao_refresh);
		bt_duo_bao_refresh.setOnClickListener(this);

		bt_duo_bao_add = findViewById(R.id.bt_duo_bao_add);
		bt_duo_bao_add.setOnClickListener(this);

		duo_bao_list_view = findViewById(R.id.duo_bao_list_view);
		// An empty stored list gets five generated entries before the adapter is attached.
		duoBaoList = CONSTANTVALUE.getDuoBaoList();
		if( duoBaoList.size()<1) {
			refreshDuoBaoList();
		}
		duo_bao_list_view.setLayoutManager(new GridLayoutManager(this, 1));
		duo_bao_list_view.setAdapter(new DuoBaoListViewAdapter(this));
	}

	@Override
	protected  void onResume(){
		super.onResume();
		// Re-reads the stored attempt count each time the screen returns to the foreground.
		tv_duo_bao_times.setText("" + CONSTANTVALUE.DUOBAOCOUNT);
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == bt_list_db) {
			Intent intent = new Intent();
			intent.setClass(this, DuoBaoRecordActivity.class);
			startActivity(intent);
		}  else if( bt_duo_bao_add == v){
			// 加次数 激励视频
			SDK.getInstance().showRewardVideoAdListener(this);

		} else if( bt_duo_bao_refresh == v){
			// 看完激励视频后刷新列表
			SDK.getInstance().showRewardVideoAdListener(new SdkNotificationListener() {
				@Override
				public void callExternalInterface(String method, String param) {
					if("RewardVideoAd".equals(method)) {
						JSONObject json = JSONObject.parseObject(param);
						// Only a ret of 0 counts as a completed video. Then the list is
						// regenerated in place, and the adapter is told to redraw all rows.
						if (json.getIntValue("ret") == 0) {
							refreshDuoBaoList();
							duo_bao_list_view.getAdapter().notifyDataSetChanged();
						}
					}
				}

				@Override
				public void handleMessage(Bundle message) {

				}
			});
		}
	}


	@Override
	public void callExternalInterface(String method, String param) {
		if("RewardVideoAd".equals(method)) {
			JSONObject json =JSONObject.parseObject(param);
			if( json.getIntValue("ret")==0){
				CONSTANTVALUE.saveDuoBaoCount(CONSTANTVALUE.DUOBAOCOUNT+1);
				tv_duo_bao_times.setText("" + CONSTANTVALUE.DUOBAOCOUNT);

			}
		}
	}

	@Override
	public void handleMessage(Bundle bundle) {

	}


	protected void refreshDuoBaoList(){
		// Clears the shared list in place instead of replacing it, so the adapter, which reads
		// through getItem, sees the new entries.
		duoBaoList.clear();
		JSONObject jsonObject;
		String name="";
		Random rand = new Random();
		for( int i=0;i<5 ;i++){
			jsonObject = new JSONObject();
			// nextInt(9999) gives 0..9998, %9000 maps it to 0..8999, and +1000 gives a four-digit
			// suffix. For example, 9500 becomes 500 and then 1500. The loop draws again whenever
			// the name equals the current user's name.
			name="用户"+(( rand.nextInt(9999))%9000+1000);
			while( name.equals(CONSTANTVALUE.userName))
			{
				name="用户"+(( rand.nextInt(9999))%9000+1000);
			}
			jsonObject.put("name",name);
			// Each opponent starts with the user's current gold as its coin value and status 0,
			// meaning not yet played.
			jsonObject.put("coin",CONSTANTVALUE.getGoldCoin());
			jsonObject.put("status",0);
			duoBaoList.add(jsonObject);
		}
		CONSTANTVALUE.saveDuoBaoList(duoBaoList);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a successful return from the PK screen and only while a tapped index is
		// pending.
		if( requestCode==BaoActivityrequestCode && resultCode==RESULT_OK) {
			if( clickIndex >-1) {
				JSONObject json = getItem(clickIndex);
				clickIndex=-1;
				int status = json.getIntValue("status");
				// A non-zero status means this entry was already settled, so it is left unchanged.
				if (status != 0)
					return;
				int duobao = data.getIntExtra("duobao", 0);
				// A positive "duobao" win marks status 1 and a missing or zero value marks status
				// 2. For example, with coin 500 and duobao 30, the entry keeps 470 coin and the
				// user gains 30 gold.
				status = duobao > 0 ? 1 : 2;
				json.put("status", status);

				if (status == 1) {
					json.put("coin", json.getIntValue("coin") - duobao);
					json.put("time", System.currentTimeMillis());
					json.put("duobao", duobao);
					CONSTANTVALUE.saveGoldCoin(CONSTANTVALUE.getGoldCoin() + duobao);
					// Only wins get a timestamp and are stored as a record.
					CONSTANTVALUE.saveDuoBaoRecord(json);
				}
				// The list is saved for both outcomes so the new status persists.
				CONSTANTVALUE.saveDuoBaoList(duoBaoList);
				duo_bao_list_view.getAdapter().notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onSelectItem(int index) {
		clickIndex= index;
		Intent intent = new Intent();
		JSONObject json = getItem(index);
		// The PK screen receives the index and opponent name, and its result is handled in
		// onActivityResult under BaoActivityrequestCode.
		intent.putExtra("selectIndex",index);
		intent.putExtra("name",json.getString("name"));
		intent.setClass (this, DuoBaoPKActivity.class);
		startActivityForResult(intent,BaoActivityrequestCode);
	}

	@Override
	public int getItemCount() {
		return duoBaoList.size();
	}

	@Override
	public JSONObject getItem(int position) {
		return (JSONObject) duoBaoList.get(position);
	}


}
