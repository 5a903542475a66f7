package com.bratenix.paltform.credit.sdk.view.flowlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加载更多的ListView: 滑到底部停下时回调 onLoadMore, 加载完成后调用 stopLoadMore
 */
public class PullFreshListView extends ListView implements AbsListView.OnScrollListener {
    private TextView footerView;
    private ListViewPlusListener listener;
    private boolean loadEnable;
    private boolean loading;
    private OnScrollListener outScrollListener;

    public PullFreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullFreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 30, 0, 30);
        footerView.setText("上拉加载更多");
        super.setOnScrollListener(this);
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
        if (enable && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        } else if (!enable) {
            removeFooterView(footerView);
        }
    }

    public void setListViewPlusListener(ListViewPlusListener listener) {
        this.listener = listener;
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("上拉加载更多");
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadEnable && !loading && listener != null
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
        if (outScrollListener != null) {
            outScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outScrollListener != null) {
            outScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface ListViewPlusListener {
        void onLoadMore();
    }
}
