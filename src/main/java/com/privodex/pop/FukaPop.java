/*
 * Shows a bottom popup listing the cards passed to setFukaList and lets the user tick several of
 * them. On confirm, it hands the ticked cards to the FukaCallback. The popup is built lazily on
 * the first openFcardPopList call and reused afterwards, so ticks persist between openings. Two
 * structures track selection: the adapter's position-to-Boolean map drives the check icons, and
 * checkFukaList is what the callback receives. The list must be set before the first open, because
 * the adapter is built from it only once.
 */
package com.privodex.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privodex.activity.FCardInfo;
import com.privodex.entity.FukaCardInfo;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.SDKUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FukaPop {
	/**
	 * Created once in initFcardPopup, so a later setFukaList call does not rebuild it or its
	 * selection map.
	 */
	MyFukaAdapter fukaListAdapter;
	private PopupWindow fcardPopView;
	private ListView fukaListView;
	private View rootView;
	private TextView fuka_btn_ok;
	private FukaCardInfo fCardInfo = null;
	private List<FukaCardInfo> fukaList;
	private FukaCallback fukaCallback;
	private BaseActivity activity;
	/**
	 * Cards ticked so far, in the order they were first ticked; this same list object is passed to
	 * the callback.
	 */
	private List<FukaCardInfo> checkFukaList = new ArrayList<FukaCardInfo>();

	public FukaPop(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs only when fcardPopView is null; it wires every click handler before the window exists,
	 * and the handlers read fcardPopView only when clicked.
	 */
	private void initFcardPopup() {

		View view = activity.getLayoutInflater().inflate(
				SDKUtils.getResourceID(activity, activity.getPackageName(),
						"layout", "yf_sdk_w_pop_fcard_combin_list"), null, false);

		fukaListView = (ListView) view
				.findViewById(SDKUtils.getResourceID(activity, activity.getPackageName(), "id", "combin_pay_listview"));

		TextView addFukaButton = (TextView) view.findViewById(SDKUtils.getResourceID(activity, activity.getPackageName(),
				"id", "combin_pay_add_Fuka"));
		fuka_btn_ok = (TextView) view
				.findViewById(SDKUtils.getResourceID(activity, activity.getPackageName(), "id", "select_combin_pay_ok"));

		RelativeLayout backButton = (RelativeLayout) view.findViewById(SDKUtils.getResourceID(activity,
				activity.getPackageName(), "id", "select_combin_pay_back"));

		fukaListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Throws if fukaList is still null, because the adapter constructor reads its size.
		fukaListAdapter = new MyFukaAdapter(activity, fukaList);
		fukaListView.setAdapter(fukaListAdapter);
		SDKUtils.setListViewHeightToAllRows(fukaListView);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fcardPopView.dismiss();
			}
		});

		fukaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				// Cards with a negative balance cannot be ticked; this includes -1, which getView
				// shows as a failed balance query.
				fCardInfo = fukaList.get(position);
				if(fCardInfo.getBalance()<0) {
					activity.showToast("请选择其他福卡");
					return;
				}
				// Flips the tick for this row, then redraws so getView picks the matching icon.
				if (fukaListAdapter.getIsSelected().get(position)) {
					fukaListAdapter.getIsSelected().put(position, false);
				} else {
					fukaListAdapter.getIsSelected()
							.put(position, true);
				}
				fukaListAdapter.notifyDataSetChanged();
				
				// Toggles the card in checkFukaList in step with the map, so a second tap removes
				// it again.
				if(!checkFukaList.contains(fCardInfo)) {
					checkFukaList.add(fCardInfo);
				}else {
					checkFukaList.remove(fCardInfo);
				}
				
			}
		});

		addFukaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The card-adding screen opens only when SDKUtils.isFastDoubleClick() returns
				// true. It then starts FCardInfo, closes the popup and finishes the hosting
				// activity; otherwise a toast is shown.
				if (SDKUtils.isFastDoubleClick()) {
					Intent intent = new Intent(activity,
							FCardInfo.class);
					activity.startActivity(intent);
					fcardPopView.dismiss();
					activity.finish();
				} else {
					activity.showToast("请勿连续操作");
				}
			}
		});
		
		fuka_btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the live checkFukaList rather than a copy, so later taps change the list
				// the callback got; fukaCallback must be set by now or this throws.
				fukaCallback.fukaSelectList(checkFukaList);
				fcardPopView.dismiss();				
			}
		});

		// The size given here is replaced by the setWidth/setHeight calls below: full width, and
		// height that wraps the list.
		fcardPopView = new PopupWindow(view, 0, 0);
		fcardPopView.setContentView(view);
		// 设置弹出窗体的宽
		fcardPopView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		fcardPopView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		fcardPopView.setFocusable(true);
		// 设置弹出窗体动画效果
		fcardPopView.setAnimationStyle(SDKUtils.getResourceID(activity,
				activity.getPackageName(), "style", "PopupAnimation"));
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#B0000000"));
		// 设置弹出窗体的背景
		fcardPopView.setBackgroundDrawable(dw);
		fcardPopView.setFocusable(true);
		fcardPopView.update();

	}

	public void openFcardPopList() {

		// The decor view serves both as the anchor for showAtLocation and as the source of the
		// window token for closing the keyboard.
		rootView = activity.getWindow().getDecorView();// 获取外面的主视图
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}

		if (null == fcardPopView) {
			initFcardPopup();
		}

		// Anchors the popup to the bottom centre of the activity window with no offset.
		fcardPopView.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	public void setFukaCallback(FukaCallback fukaCallback) {
		this.fukaCallback = fukaCallback;
	}

	/**
	 * Only takes effect if called before the first openFcardPopList, since the adapter keeps its
	 * own reference.
	 */
	public void setFukaList(List<FukaCardInfo> fukaList) {
		this.fukaList = fukaList;
	}

	public interface FukaCallback {
		public void fukaSelectList(List<FukaCardInfo> list);
	}

	public class MyFukaAdapter extends BaseAdapter {
		Context context;
		List<FukaCardInfo> fkList;
		HashMap<Integer, Boolean> isSelected;

		/**
		 * Starts every position unticked; map keys are list positions 0 to size-1, so the map
		 * covers only the rows present at construction.
		 */
		public MyFukaAdapter(Context context, List<FukaCardInfo> cList) {
			this.context = context;
			this.fkList = cList;
			isSelected = new HashMap<Integer, Boolean>();
			for (int i = 0; i < cList.size(); i++) {
				isSelected.put(i, false);
			}
		}

		@Override
		public int getCount() {
			return fkList.size();
		}

		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		@Override
		public Object getItem(int position) {
			return fkList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, since cards carry no id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and looks up the row views once per recycled view and keeps them in a
			// ViewHolder tag; later calls only rebind text and icon.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(
						context,
						SDKUtils.getResourceID(context,
								context.getPackageName(), "layout",
								"yf_sdk_w_item_fcard_combin"), null);
				holder.CombinItemImage = (TextView) convertView
						.findViewById(SDKUtils.getResourceID(context,
								context.getPackageName(), "id",
								"CombinItemImage"));
				holder.CombinItemCardNo = (TextView) convertView
						.findViewById(SDKUtils.getResourceID(context,
								context.getPackageName(), "id",
								"CombinItemCardNo"));
				holder.CombinItemBalance = (TextView) convertView
						.findViewById(SDKUtils.getResourceID(context,
								context.getPackageName(), "id",
								"CombinItemBalance"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			FukaCardInfo fukaCard = this.fkList.get(position);
			holder.CombinItemCardNo.setText(activity.cardNum24(fukaCard
					.getCardNo()));
			// A balance of exactly -1 shows the query-failure text; any other value is shown after
			// "¥" via changeF2Yuan. For example, -1 gives the failure text, while 0 gives "¥" plus
			// the converted 0.
			if (-1 != fukaCard.getBalance()) {
				holder.CombinItemBalance.setText("¥"
						+ activity.changeF2Yuan(fukaCard.getBalance()));
			} else {
				holder.CombinItemBalance.setText("余额查询失败");
			}

			// The icon follows the map entry for this position, so rows stay correct when views
			// are recycled.
			if (isSelected.get(position)) {
				holder.CombinItemImage.setBackgroundResource(SDKUtils
						.getResourceID(context, context.getPackageName(),
								"drawable", "y_sdk_fuka_select"));
			} else {
				holder.CombinItemImage.setBackgroundResource(SDKUtils
						.getResourceID(context, context.getPackageName(),
								"drawable", "yf_sdk_p_uncheckmark"));
			}

			return convertView;
		}

		/**
		 * Replaces the whole selection map. Item clicks read it through getIsSelected, so they
		 * then use the new map, but checkFukaList is not adjusted to match.
		 */
		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}

	}

	public class ViewHolder {
		TextView CombinItemImage;
		TextView CombinItemCardNo;
		TextView CombinItemBalance;
	}
}
