/*
 * Shows one of two record lists in a shared row layout. The constructor's type picks the list: 1
 * means trading records, and any other value means recharge records. Count, item lookup and row
 * binding read only that list. Each append method adds to its own list and refreshes, so records
 * added to the other list are kept but never shown. Rows are recycled through a holder kept in the
 * view tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.ThreeAccountRechargeRecordItem;
import com.bradafen.wallet.response.entity.ThreeAccountTradingRecordItem;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordAdapter extends BaseAdapter {

	List<ThreeAccountTradingRecordItem> tradingRecords = new ArrayList<ThreeAccountTradingRecordItem>();
	List<ThreeAccountRechargeRecordItem> rechargeRecords = new ArrayList<ThreeAccountRechargeRecordItem>();
	private Context context;
	private int type;//1:交易记录  其他:充值记录

	public TradingRecordAdapter(Context context,int type) {
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return type==1?tradingRecords.size():rechargeRecords.size();
	}

	@Override
	public Object getItem(int i) {
		// Reads the active list; an index past its size throws from List.get.
		return type==1?tradingRecords.get(i):rechargeRecords.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TradingRecordViewHolder holder = null;
		if (view == null) {
			holder = new TradingRecordViewHolder();
			view = View.inflate(context, R.layout.f_wallet_xinfu_detial_item, null);
			holder.typeText = (TextView)view.findViewById(R.id.xinfu_detial_type);
			holder.moneyText = (TextView)view.findViewById(R.id.xinfu_detial_money);
			holder.statusText = (TextView)view.findViewById(R.id.xinfu_detial_tv);
			view.setTag(holder);
		}else{
			holder = (TradingRecordViewHolder) view.getTag();
		}
		// Trading rows put the date in typeText, the balance in moneyText and the signed amount in
		// statusText; recharge rows swap the first two.
		if(type==1){
			String icSt = "";
			// "C" adds a + prefix in red and "D" adds a - prefix in green. Any other sign gets no
			// prefix and keeps the colour the recycled row already had.
			if(tradingRecords.get(i).getCreditSign().equals("C")){
				icSt = "+";
				holder.statusText.setTextColor(context.getResources().getColor(com.bradafen.purchase.R.color.color_red));
			}else if(tradingRecords.get(i).getCreditSign().equals("D")){
				icSt = "-";
				holder.statusText.setTextColor(context.getResources().getColor(com.bradafen.purchase.R.color.color_green));
			}
			holder.statusText.setText(icSt+" "+ MoneyUtils.formatMoney(tradingRecords.get(i).getAmount()+""));

			// The parse pattern follows the length. 14 characters include seconds, 12 include
			// minutes, and anything else is read as a bare date. The display shows only year,
			// month and day.
			if(tradingRecords.get(i).getTransTime().length() == 14){
				holder.typeText.setText(DateUtils2.formatStringToString(tradingRecords.get(i).getTransTime(),"yyyyMMddHHmmss", "yyyy年MM月dd日"));
			}else if(tradingRecords.get(i).getTransTime().length() == 12){
				holder.typeText.setText(DateUtils2.formatStringToString(tradingRecords.get(i).getTransTime(),"yyyyMMddHHmm", "yyyy年MM月dd日"));
			}else{
				holder.typeText.setText(DateUtils2.formatStringToString(tradingRecords.get(i).getTransTime(),"yyyyMMdd", "yyyy年MM月dd日"));
			}
			holder.moneyText.setText("余额: " + MoneyUtils.formatMoney(tradingRecords.get(i).getBalance()+""));
		}else{
			holder.typeText.setText("金额: "+ MoneyUtils.formatMoney(rechargeRecords.get(i).getAmount()+""));
			if(rechargeRecords.get(i).getTransTime().length() == 14){
				holder.moneyText.setText(DateUtils2.formatStringToString(rechargeRecords.get(i).getTransTime(),"yyyyMMddHHmmss", "yyyy年MM月dd日"));
			}else if(rechargeRecords.get(i).getTransTime().length() == 12){
				holder.moneyText.setText(DateUtils2.formatStringToString(rechargeRecords.get(i).getTransTime(),"yyyyMMddHHmm", "yyyy年MM月dd日"));
			}else{
				holder.moneyText.setText(DateUtils2.formatStringToString(rechargeRecords.get(i).getTransTime(),"yyyyMMdd", "yyyy年MM月dd日"));
			}
			// Cleared first so an empty or unknown status shows nothing instead of a recycled
			// row's text.
			holder.statusText.setText("");
			if(!TextUtils.isEmpty(rechargeRecords.get(i).getTransStatus())){
				// "01" shows 失败, "02" shows 成功 in green, and "03" shows 处理中; only "02" sets a
				// colour.
				if("01".equals(rechargeRecords.get(i).getTransStatus())){
					holder.statusText.setText("失败");
				}else if("02".equals(rechargeRecords.get(i).getTransStatus())){
					holder.statusText.setText("成功");
					holder.statusText.setTextColor(context.getResources().getColor(com.bradafen.purchase.R.color.color_green));
				}else if("03".equals(rechargeRecords.get(i).getTransStatus())){
					holder.statusText.setText("处理中");
				}
			}
		}
		return view;
	}

	private class TradingRecordViewHolder {
		TextView typeText;
		TextView moneyText;
		TextView statusText;
	}

	/**
	 * Adds to the existing list, so repeated calls accumulate records. A null argument changes
	 * nothing and skips the refresh.
	 */
	public void appendRechargeRecords(List<ThreeAccountRechargeRecordItem> itemInfos) {
		if(itemInfos != null){
			for (ThreeAccountRechargeRecordItem info :itemInfos) {
				rechargeRecords.add(info);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends to the trading list the same way, keeping earlier items.
	 */
	public void setTransDtl(List<ThreeAccountTradingRecordItem> items) {
		if(items != null){
			for (ThreeAccountTradingRecordItem item :items) {
				tradingRecords.add(item);
			}
			notifyDataSetChanged();
		}
	}
}
