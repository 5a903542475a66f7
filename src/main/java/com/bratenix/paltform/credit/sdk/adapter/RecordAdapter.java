/*
 * Builds a month-grouped list of repayment records for a sticky-header list view. inflaterItems
 * buckets the records by the year and month of createTime. It then flattens the buckets, newest
 * month first, into items: one title entry of type 1 per month, followed by one entry of type 0
 * per record. getView picks the title or the record layout from that type. The constructor stores
 * records but leaves items empty, so nothing shows until setItemInfos or inflaterItems runs.
 */
package com.bratenix.paltform.credit.sdk.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.paltform.credit.sdk.bean.Item;
import com.bratenix.paltform.credit.sdk.bean.UpRepayRecordItem;
import com.bratenix.paltform.credit.sdk.common.AmountUtils;
import com.bratenix.paltform.credit.sdk.common.CardNoUtils;
import com.bratenix.paltform.credit.sdk.common.DateUtil;
import com.bratenix.paltform.credit.sdk.utils.DateUtils;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;
import com.bratenix.paltform.credit.sdk.view.flowlist.PullStickyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RecordAdapter extends BaseAdapter implements PullStickyListView.PinnedSectionListAdapter{
	private List<UpRepayRecordItem> records;
	private ArrayList<Item> items;
	/**
	 * Keyed by "yyyy-MM" strings, plus "#" for records without a createTime. The TreeMap keeps the
	 * keys sorted, so the months come out in calendar order.
	 */
	private TreeMap<String, ArrayList<UpRepayRecordItem>> groupedRecords;
	private Activity activity;
	
	public RecordAdapter(Activity activity, ArrayList<UpRepayRecordItem> records){
		this.activity = activity;
		this.records = records;
		this.items = new ArrayList<Item>();
		this.groupedRecords = new TreeMap<String, ArrayList<UpRepayRecordItem>>();
	}
	
	@Override
	public int getViewTypeCount() {
		// Two view types, matching the type values 0 and 1 that inflaterItems gives each entry.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public UpRepayRecordItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call. Because of that, a field skipped below because its
		// value is empty keeps its layout default rather than text left over from another record.
		View convert = null;
		Item item = (Item) getItem(position);
		if(item.type == 1) {
			convert = LayoutInflater.from(activity).inflate(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "layout", "sdk_activity_credit_repayment_record_item_title"), null);
			TextView monthView = (TextView) convert.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "item_record_month"));
			monthView.setText(item.groupName);
		} else {
			convert = LayoutInflater.from(activity).inflate(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "layout", "sdk_activity_credit_repayment_record_item"), null);
			final ImageView logo = (ImageView) convert.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "item_record_logo"));
			TextView txnName = (TextView) convert.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "item_record_name"));
			TextView txnTime = (TextView) convert.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "item_record_time"));
			TextView txnAmt = (TextView) convert.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "item_record_type"));
			//图标
			if (!TextUtils.isEmpty(item.iconUrl)) {
				Glide.with(activity).load(item.iconUrl).placeholder(0).into(logo);
			}
			//交易名称
			if (!TextUtils.isEmpty(item.creditCardNo)) {
				txnName.setText("信用卡还款-尾号" + CardNoUtils.subCardNoFour(item.creditCardNo));
			}
			//交易时间
			if (!TextUtils.isEmpty(item.txnTime)) {
				// Reformats the stored time from the MMddHHmm pattern to MM-dd HH:mm.
				txnTime.setText(DateUtils.formatStringToString(item.txnTime, "MMddHHmm", "MM-dd HH:mm"));
			}
			//交易金额
			if (!TextUtils.isEmpty(item.txnAmt)) {
				txnAmt.setText("¥"+AmountUtils.fentoY(item.txnAmt));
			}
		}
		return convert;
	}
	
	@Override
	public boolean isItemViewTypePinned(int position) {
		if(position == 1){
			return true;
		}
		return false;
	}
	
	public void setItemInfos(final List<UpRepayRecordItem> records){
		this.records = records;
		inflaterItems();
	}
	
	public void inflaterItems(){
		// Both collections are cleared first. Repeated calls then rebuild the list from the
		// current records instead of adding duplicate sections.
		items.clear();
		groupedRecords.clear();
		for(UpRepayRecordItem record : records){
			if(!TextUtils.isEmpty(record.createTime)){
				// createTime is parsed with DateUtil.FORMAT_YMDHMS and reduced to year and month.
				// All records created in the same month therefore share one key and one title row.
				String txnMonth = DateUtil.date2Str(DateUtil.str2Calendar(record.createTime,DateUtil.FORMAT_YMDHMS),"yyyy-MM");
				if(groupedRecords.containsKey(txnMonth)){
					groupedRecords.get(txnMonth).add(record);
				}else{
					ArrayList<UpRepayRecordItem> days = new ArrayList<UpRepayRecordItem>();
					days.add(record);
					groupedRecords.put(txnMonth, days);
				}
			}else{
				if(groupedRecords.containsKey("#")){
					groupedRecords.get("#").add(record);
				}else{
					ArrayList<UpRepayRecordItem> days = new ArrayList<UpRepayRecordItem>();
					days.add(record);
					groupedRecords.put("#", days);
				}
			}
		}
		// The months are walked in descending key order, so the latest month comes first. '#'
		// sorts before any digit, so the group without a createTime always comes last. Records
		// inside a group keep their order from the source list.
		for(Map.Entry<String, ArrayList<UpRepayRecordItem>> entry : groupedRecords.descendingMap().entrySet()){
			Item title = new Item(1, entry.getKey());
			items.add(title);
			for(UpRepayRecordItem record : entry.getValue()){
				items.add(new Item(0, record));
			}
		}
	}
	
	
}
