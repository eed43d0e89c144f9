/*
 * Binds record JSON objects, fetched by position from a ListItemSelectLister, to read-only rows
 * showing the awarded amount with a plus sign, the name, and a formatted time. The holders keep no
 * listener or index and have no click handling, so nothing in this file calls onSelectItem.
 */
package com.kx.sdk.ui.activity;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;

public class DuoBaoRecordListViewAdapter extends RecyclerView.Adapter<DuoBaoRecordListViewAdapter.NormalTextViewHolder> {

    private int selectindex = 0;
    private  NormalTextViewHolder selectHolder = null;
    private ListItemSelectLister lister;
    DuoBaoRecordListViewAdapter(ListItemSelectLister lister) {
        this.lister = lister;
    }


    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NormalTextViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.duo_bao_record_item, viewGroup,false));

    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position) {
        JSONObject itemVO = lister.getItem(position);
        // The item goes straight from the listener to the holder; no position is stored, because
        // these rows report no selection.
        holder.onBindViewHolder(itemVO);


    }


    @Override
    public int getItemCount() {
        return lister.getItemCount();
    }

    public interface ListItemSelectLister {
        int getItemCount();

        void onSelectItem(int selectIndex);

        JSONObject getItem(int itemIndex);
    }



    public static class NormalTextViewHolder extends RecyclerView.ViewHolder  {


        public JSONObject itemVO;
        public TextView tv_cash_money;
        public TextView tv_duo_bao_name;
        public TextView tv_duo_bao_db;

        NormalTextViewHolder(View itemView) {
            super(itemView);
            tv_cash_money = itemView.findViewById(R.id.tv_cash_money);
            tv_duo_bao_name = itemView.findViewById(R.id.tv_duo_bao_name);
            tv_duo_bao_db = itemView.findViewById(R.id.tv_duo_bao_db);
        }


        public void onBindViewHolder(JSONObject itemVO) {
            this.itemVO = itemVO;
            String name  = itemVO.getString("name");
            // A missing "duobao" reads as 0, so the row then shows the converted zero amount with
            // a plus sign.
            int duoBaoCoin  = itemVO.getIntValue("duobao");
            // Each record must carry "time", because the Long from getLong is unboxed here. The
            // value is taken as milliseconds since the epoch and formatted in the device's time
            // zone with a 24-hour clock.
            long time  = itemVO.getLong("time");
            tv_cash_money.setText("+"+CONSTANTVALUE.goldToMoney(duoBaoCoin)+"元");
            tv_duo_bao_name.setText(name);
            tv_duo_bao_db.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", time));


        }




    }
}
