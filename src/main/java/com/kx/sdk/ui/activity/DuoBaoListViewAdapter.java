/*
 * Binds a list of JSON items, supplied by a ListItemSelectLister, to rows that each show a coin
 * amount, a name, and either an action button or a status label. The adapter asks the listener for
 * the item count and for each item. Every holder it creates keeps the same listener and its bound
 * position. Pressing a row's button while CONSTANTVALUE.DUOBAOCOUNT is above zero shows an
 * interstitial through SDK with the holder as the callback, and that callback reports the row's
 * index back through onSelectItem; otherwise a short toast is shown.
 */
package com.kx.sdk.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.kx.androidsdk.SdkNotificationListener;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;

public class DuoBaoListViewAdapter extends RecyclerView.Adapter<DuoBaoListViewAdapter.NormalTextViewHolder> {

    private int selectindex = 0;
    private   NormalTextViewHolder selectHolder = null;
    private ListItemSelectLister lister;
    DuoBaoListViewAdapter(ListItemSelectLister lister) {
        this.lister = lister;
    }


    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.duo_bao_item, viewGroup,false);
         NormalTextViewHolder holder = new   NormalTextViewHolder(view);
        // The holder needs the listener so its interstitial callback can report the row, and
        // holders are only built here, so each one has it before its first bind.
        holder.lister=lister;

        return holder;

    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position) {
        JSONObject itemVO = lister.getItem(position);
        // Set on every bind because RecyclerView reuses holders; a reused holder would otherwise
        // report the position it was first bound to.
        holder.index=position;
        holder.onBindViewHolder(itemVO);


    }


    @Override
    public int getItemCount() {
        return lister.getItemCount();
    }

    /**
     * Supplies rows and receives selections; getItem must return a JSONObject for each index from
     * 0 to getItemCount() - 1.
     */
    public interface ListItemSelectLister {
        int getItemCount();

        void onSelectItem(int selectIndex);

        JSONObject getItem(int itemIndex);
    }



    public static class NormalTextViewHolder extends RecyclerView.ViewHolder implements SdkNotificationListener {
        public int index = 0;
        private ListItemSelectLister lister;
        public JSONObject itemVO;
        public TextView tv_cash_money;
        public TextView tv_duo_bao_name;
        public Button bt_duo_bao_db;
        public TextView tv_duo_bao_db;

        NormalTextViewHolder(View itemView) {
            super(itemView);
            tv_cash_money = itemView.findViewById(R.id.tv_cash_money);
            tv_duo_bao_name = itemView.findViewById(R.id.tv_duo_bao_name);
            bt_duo_bao_db = itemView.findViewById(R.id.bt_duo_bao_db);
            tv_duo_bao_db = itemView.findViewById(R.id.tv_duo_bao_db);

            bt_duo_bao_db.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A count of 0 or below blocks the ad and shows the toast instead; the count
                    // is not changed here.
                    if(CONSTANTVALUE.DUOBAOCOUNT>0){
                        SDK.getInstance().showAInterstitialListener(NormalTextViewHolder.this);
                    }else{
                        Toast.makeText(bt_duo_bao_db.getContext(),"今日夺宝次数已经用完了",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


        public void onBindViewHolder(JSONObject itemVO) {

            this.itemVO = itemVO;
            String name  = itemVO.getString("name");
            int coin = itemVO.getIntValue("coin");
            // getIntValue gives 0 for a missing "status", so such an item shows the button. Status
            // 0 shows the button; any other value hides it and shows the label, with 1 getting the
            // first text and colour and every other value the second.
            int status = itemVO.getIntValue("status");
            tv_cash_money.setText(CONSTANTVALUE.goldToMoney(coin)+"元");
            tv_duo_bao_name.setText(name);
            if(status==0){
                bt_duo_bao_db.setVisibility(View.VISIBLE);
                tv_duo_bao_db.setVisibility(View.GONE);
            }else{
                bt_duo_bao_db.setVisibility(View.GONE);
                tv_duo_bao_db.setVisibility(View.VISIBLE);
                if(status==1){
                    tv_duo_bao_db.setText("夺宝成功");
                    tv_duo_bao_db.setTextColor(tv_duo_bao_db.getResources().getColor(R.color.duo_bao_user_color));
                }else{
                    tv_duo_bao_db.setText("夺宝失败");
                    tv_duo_bao_db.setTextColor(tv_duo_bao_db.getResources().getColor(R.color.duo_bao_user_color1));
                }

            }


        }


        /**
         * The SDK calls this after the interstitial. method and msg are ignored, so any outcome
         * selects the row.
         */
        @Override
        public void callExternalInterface(String method,String msg) {
            lister.onSelectItem(index);
        }

        @Override
        public void handleMessage(Bundle bundle) {

        }
    }



}
