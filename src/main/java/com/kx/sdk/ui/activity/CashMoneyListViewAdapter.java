/*
 * RecyclerView adapter for six fixed withdrawal amounts: 150, 200, 250, 300, 350 and 400 yuan.
 * Each item shows its price in gold. Only one item is highlighted at a time. The adapter tracks
 * the selected position and the holder currently showing it. A tap on another item swaps the two
 * backgrounds and reports the new index to the listener.
 */
package com.kx.sdk.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;

/** 提现金额列表
 */


public class CashMoneyListViewAdapter extends RecyclerView.Adapter<CashMoneyListViewAdapter.NormalTextViewHolder> {

	private ListItemSelectLister lister;
	/**
	 * Item 0 starts selected. Tapping the already-selected item changes nothing and sends no
	 * callback.
	 */
	private int		selectindex=0;
	/**
	 * Set in onBindViewHolder when the selected position is bound, and replaced on each tap. The
	 * tap handler resets this holder's background to normal.
	 */
	private NormalTextViewHolder selectHolder=null;


	@Override
	public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cash_money_item, parent, false);
		final NormalTextViewHolder holder = new NormalTextViewHolder(view);

		holder.layout_cash_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The position is read at click time, not at creation, because a holder is reused
				// for different positions.
				int adapterPosition = holder.getAdapterPosition();
				if (adapterPosition != selectindex) {
					holder.layout_cash_money.setBackgroundResource(R.mipmap.cash_money_selected);
					selectindex = adapterPosition;

					selectHolder.layout_cash_money.setBackgroundResource(R.mipmap.cash_money_normal);
					selectHolder = holder;

					lister.onSelectItem(selectindex);
				}
			}
		});

		return holder;
	}



	CashMoneyListViewAdapter(ListItemSelectLister lister) {
		this.lister = lister;
	}


	@Override
	public void onBindViewHolder(final NormalTextViewHolder holder, final int position) {
		// Amount for a position is 150 + position*50, so position 3 gives 300 yuan. Its gold price
		// is that amount times the integer-cast GOLD_TO_MOMEY.
		int momey=(150+position*50);
		holder.tv_cash_money.setText(""+momey+"元");
		holder.tv_cash_gold.setText("售价"+momey*(int)(CONSTANTVALUE.GOLD_TO_MOMEY)+"金币");

		// Rebinding sets the background for every position, so a recycled holder cannot keep a
		// stale highlight.
		if( position == selectindex){
			holder.layout_cash_money.setBackgroundResource(R.mipmap.cash_money_selected);
			selectHolder = holder;
		} else {
			holder.layout_cash_money.setBackgroundResource(R.mipmap.cash_money_normal);
		}
	}


	@Override
	public int getItemCount() {
		// The item count is fixed at six, matching the amounts above.
		return 6;
	}


	public static class NormalTextViewHolder extends RecyclerView.ViewHolder {
		public ViewGroup layout_cash_money;
		public TextView tv_cash_money;
		public TextView tv_cash_gold;



		NormalTextViewHolder(View view) {
			super(view);
			tv_cash_money = view.findViewById(R.id.tv_cash_money);
			tv_cash_gold = view.findViewById(R.id.tv_cash_gold);
			layout_cash_money = view.findViewById(R.id.layout_cash_money);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
		}
	}

	public interface ListItemSelectLister{
		/**
		 * 选中某一行数据
		 * @param index
		 */
		public void onSelectItem(int index);
	}
}
