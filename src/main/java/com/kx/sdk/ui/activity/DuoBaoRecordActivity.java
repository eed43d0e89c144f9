/*
 * Lists stored records in a single-column grid. The activity loads a JSONArray from
 * CONSTANTVALUE.getDuoBaoRecordList() in initView and serves as the adapter's listener, answering
 * count and item requests from that array. Selecting a row does nothing.
 */
package com.kx.sdk.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.ui.StatusBarUtil;

public class DuoBaoRecordActivity extends BaseCommonActivity implements DuoBaoRecordListViewAdapter.ListItemSelectLister {

    protected RecyclerView cash_record_list_view;
    protected JSONArray duoBaoRecordList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duo_bao_record);
        StatusBarUtil.setTransparent(this,false);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        cash_record_list_view = findViewById(R.id.cash_record_list_view);
        // Assigned before the adapter is attached, since the adapter's count and item calls read
        // this field.
        duoBaoRecordList = CONSTANTVALUE.getDuoBaoRecordList();

        cash_record_list_view.setLayoutManager(new GridLayoutManager(this, 1));
        cash_record_list_view.setAdapter( new DuoBaoRecordListViewAdapter(this));

    }

    @Override
    public int getItemCount() {
        return duoBaoRecordList.size();
    }

    @Override
    public void onSelectItem(int selectIndex) {

    }

    @Override
    public JSONObject getItem(int itemIndex) {
        // Each element is cast to JSONObject; an element of any other type throws
        // ClassCastException.
        return (JSONObject) duoBaoRecordList.get(itemIndex);
    }
}
