package com.bradafen.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.yufupay.R;
import com.bradafen.wallet.api.FukaApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.CardDetailCallback;
import com.bradafen.wallet.entity.CardDetailResponce;
import com.bradafen.wallet.entity.FuKa;
import com.bratenix.platform.merchant.entity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡包: 卡片按列表叠放, 点一张卡后该卡移到顶部展开并显示详情 (向服务器查询卡信息),
 * zoomOut 收回列表. 展开/收起通过 CardDetailCallback.onResult(0 展开 / 1 收起, ...) 告知页面.
 */
public class PopupListView extends RelativeLayout {

	private ListView listView;
	private LinearLayout extendLayout;
	private final List<PopupView> items = new ArrayList<PopupView>();
	private final ItemAdapter adapter = new ItemAdapter();
	private View extendPopupView;
	private BaseActivity activity;
	private String type;
	private View.OnClickListener clickListener;
	private CardDetailCallback callback;
	private ArrayList<FuKa> cards = new ArrayList<FuKa>();

	public PopupListView(Context context) {
		super(context);
	}

	public PopupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param customListView 自定义的列表, 为空时新建
	 * @param type           "dianzi" 电子卡 / "shiti" 实体卡
	 * @param clickListener  展开卡片上解绑按钮的点击
	 * @param cards          与 setItemViews 的各项一一对应的卡
	 */
	public void init(ListView customListView, BaseActivity activity, String type, View.OnClickListener clickListener,
			CardDetailCallback callback, ArrayList<FuKa> cards) {
		this.activity = activity;
		this.type = type;
		this.clickListener = clickListener;
		this.callback = callback;
		this.cards = cards != null ? cards : new ArrayList<FuKa>();
		removeAllViews();
		listView = customListView != null ? customListView : new ListView(getContext());
		listView.setDivider(null);
		listView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int[] location = new int[2];
				view.getLocationInWindow(location);
				int[] own = new int[2];
				getLocationInWindow(own);
				zoomIn(position, location[1] - own[1]);
			}
		});
		extendLayout = new LinearLayout(getContext());
		extendLayout.setOrientation(LinearLayout.VERTICAL);
		extendLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		extendLayout.setVisibility(GONE);
		addView(listView);
		addView(extendLayout);
	}

	public void setItemViews(ArrayList<PopupView> views) {
		items.clear();
		if (views != null) {
			items.addAll(views);
		}
		if (extendLayout != null && extendLayout.getVisibility() == VISIBLE) {
			closeExtend();
		}
		adapter.notifyDataSetChanged();
	}

	/** 展开第 position 张卡 */
	public void zoomIn(int position, int startY) {
		if (position < 0 || position >= items.size()) {
			return;
		}
		PopupView item = items.get(position);
		extendLayout.removeAllViews();
		extendPopupView = item.getExtendPopupView();
		detach(extendPopupView);
		detach(item.getExtendView());
		extendLayout.addView(extendPopupView);
		extendLayout.addView(item.getExtendView());
		listView.setVisibility(GONE);
		extendLayout.setVisibility(VISIBLE);
		extendPopupView.setTranslationY(Math.max(startY, 0));
		extendPopupView.animate().translationY(0).setDuration(250).start();
		if (position < cards.size()) {
			final FuKa fuka = cards.get(position);
			View unbind = extendPopupView.findViewById(R.id.isbind_IV);
			if ("shiti".equals(type) && unbind != null && clickListener != null) {
				unbind.setTag(R.id.isbind_IV, fuka);
				unbind.setOnClickListener(clickListener);
			}
			loadCardDetail(fuka);
		}
	}

	private void loadCardDetail(final FuKa fuka) {
		activity.baseShowDialog();
		FukaApi.queryCardDetail(activity, fuka.getCardNo(), new FukaApi.FukaCallback() {
			@Override
			public void onSuccess(String json) {
				activity.baseDissmissDialog();
				CardDetailResponce detail = activity.gson.fromJson(json, CardDetailResponce.class);
				if (callback != null && isItemZoomIn()) {
					callback.onResult(0, fuka, detail, false);
				}
			}

			@Override
			public void onFailed() {
				activity.baseDissmissDialog();
				if (isItemZoomIn()) {
					zoomOut();
				}
			}
		});
	}

	/** 收起展开的卡片, 回到列表 */
	public void zoomOut() {
		if (!isItemZoomIn()) {
			return;
		}
		closeExtend();
		if (callback != null) {
			callback.onResult(1, null, null, false);
		}
	}

	private void closeExtend() {
		extendLayout.setVisibility(GONE);
		extendLayout.removeAllViews();
		extendPopupView = null;
		listView.setVisibility(VISIBLE);
	}

	public boolean isItemZoomIn() {
		return extendLayout != null && extendLayout.getVisibility() == VISIBLE;
	}

	/** 当前展开在顶部的卡片视图, 未展开时为空 */
	public View getextendPopupView() {
		return extendPopupView;
	}

	/** 卡片展开后的操作菜单 */
	public static List<HomeEntity> getDzkList() {
		List<HomeEntity> list = new ArrayList<HomeEntity>();
		list.add(new HomeEntity("明细查询", R.drawable.icon_card_query_order, "", true));
		list.add(new HomeEntity("卡充值", R.drawable.icon_card_recharge, "", true));
		list.add(new HomeEntity("卡删除", R.drawable.icon_card_delete, "", true));
		return list;
	}

	private static void detach(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	private class ItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = items.get(position).getPopupView();
			if (view.getParent() != null && view.getParent() != parent) {
				detach(view);
			}
			return view;
		}
	}
}
