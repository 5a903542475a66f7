package com.bratenix.platform.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView：下拉超过头部高度松手回调 onRefresh，
 * 滑到底部或点击底部回调 onLoadMore，加载完成后调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final float OFFSET_RADIO = 1.8f;

	private float lastY = -1;
	private OnScrollListener scrollListener;
	private IXListViewListener listViewListener;

	private LinearLayout headerView;
	private TextView headerHint;
	private TextView headerTime;
	private int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing;

	private LinearLayout footerView;
	private TextView footerHint;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		super.setOnScrollListener(this);
		headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerTime.setVisibility(View.GONE);
		headerView.addView(headerHint);
		headerView.addView(headerTime);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerHint = new TextView(context);
		footerHint.setGravity(Gravity.CENTER);
		footerHint.setPadding(0, headerHeight / 4, 0, headerHeight / 4);
		footerHint.setText("查看更多");
		footerHint.setVisibility(View.GONE);
		footerView.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footerHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部放在最后
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			pullLoading = false;
			footerHint.setText("查看更多");
			footerHint.setVisibility(View.VISIBLE);
		} else {
			footerHint.setVisibility(View.GONE);
		}
	}

	/**
	 * 没有更多数据时隐藏底部
	 */
	public void hideFooterView() {
		footerHint.setVisibility(View.GONE);
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			headerHint.setText("下拉刷新");
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerHint.setText("查看更多");
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText("最近更新：" + time);
		headerTime.setVisibility(View.VISIBLE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		listViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
		lp.height = Math.max(0, height);
		headerView.setLayoutParams(lp);
	}

	private void startLoadMore() {
		if (enablePullLoad && !pullLoading) {
			pullLoading = true;
			footerHint.setText("正在加载...");
			if (listViewListener != null) {
				listViewListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
						&& (getHeaderHeight() > 0 || deltaY > 0)) {
					setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
					headerHint.setText(getHeaderHeight() > headerHeight ? "松开刷新数据" : "下拉刷新");
					setSelection(0);
				}
				break;
			default:
				lastY = -1;
				if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0) {
					if (getHeaderHeight() > headerHeight) {
						pullRefreshing = true;
						setHeaderHeight(headerHeight);
						headerHint.setText("正在刷新...");
						if (listViewListener != null) {
							listViewListener.onRefresh();
						}
					} else {
						setHeaderHeight(0);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 刷新、加载更多回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
