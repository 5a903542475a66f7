/*
 * Wraps a ViewPager of card pages inside a RelativeLayout and configures it through chained calls.
 * initBanner inflates the layout, stores the list, wires a BannerPagerAdapter and the scale
 * transformer, and registers this view for page changes. show, setSpacing,
 * setAdapterSelectedPosition, setCurrentItem and getPrimaryItem all use views or the adapter
 * created there, so initBanner has to come first. Card clicks and page selections both reach one
 * OnBannerClickListener. An AutoScrollTask runnable advances pages through mHandler and pauses
 * while the pager is touched.
 */
package com.bradafen.wallet.gallery.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.NewFuKa;
import com.bradafen.wallet.gallery.adapter.BannerPagerAdapter;
import com.bradafen.wallet.gallery.transform.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private BannerPagerAdapter adapter;
    private List<NewFuKa> mList = new ArrayList<>();
    private LinearLayout lineIndicator;
    private ViewPager mViewPager;
    private int currentIndex = 0;//当前位置
    private int startIndex = 0;//初始位置
    private OnBannerClickListener clickListener;
    private int pageCount;//总页面数量
    private long lastDownTime = 0;//上一次touchevent
    private long lastUpTime = 0;
    private boolean touchPaused = false;
    private Handler mHandler = null;
    private AutoScrollTask autoScrollTask = null;
    /**
     * Set only by the two-argument constructor, which Android uses when inflating this view from
     * XML; initBanner and dip2px read it.
     */
    private Activity mContext;
    private int scrollIntervalSeconds = 5000;
    private int selectedDotRes = R.drawable.ic_banner_point_press;
    private int dotRes = R.drawable.ic_banner_point;
    private boolean indicatorEnabled = false;
    private View mLayout;
    private ImageView[] indicatorDots;
    private boolean gallery;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置dots背景
     *
     * @param currentIndex
     */
    private void setImageBackground(int currentIndex) {
        // Returns before touching indicatorDots when indicators are disabled, so the array need
        // not exist in that case.
        if (!indicatorEnabled) {
            return;
        }
        for (int i = 0; i < indicatorDots.length; i++) {
            if (i == currentIndex) {
                indicatorDots[i].setImageResource(selectedDotRes);
            } else {
                indicatorDots[i].setImageResource(dotRes);
            }
        }
    }

    /**
     * Each call builds a new adapter around the current mList, so click positions are resolved
     * against whichever list was set last.
     */
    private void setmPagerAdapter(String type) {
        adapter = new BannerPagerAdapter(mList, mContext, type);
        adapter.setListener(new BannerPagerAdapter.OnCardClickListener() {
            @Override
            public void onCardClick(int position) {
                if (clickListener != null) {
                    clickListener.onBannerClick(position, mList.get(position));
                }
            }
        });


        mViewPager.setAdapter(adapter);
    }

    public BannerViewPager show() {
        addView(mLayout);
        return this;
    }

    public BannerViewPager setAdapterSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
        return this;
    }

    /**
     * pageSpace becomes the gap between pages, and screenShowMargin the left and right margin of
     * the pager inside this layout; both are given in dp.
     */
    public BannerViewPager setSpacing(int pageSpace, int screenShowMargin) {
        mViewPager.setPageMargin(dip2px(pageSpace));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(dip2px(screenShowMargin), 0, dip2px(screenShowMargin), 0);
        mViewPager.setLayoutParams(params);
        return this;
    }

    public BannerViewPager setClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Runs on mHandler. When running and not paused, it moves one page forward and reposts itself.
     * After a touch is released, touchPaused makes the next run only reschedule and clear the
     * flag, so auto play resumes one interval later instead of jumping at once. Every run also
     * reinstalls the touch listener that cancels pending runs on down or move and posts a run on
     * up.
     */
    private class AutoScrollTask implements Runnable {

        BannerViewPager owner;
        boolean isRunning;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void run() {
//            auto play to next page
            if (isRunning && !owner.touchPaused) {
                int c = owner.mViewPager.getCurrentItem();
                owner.mViewPager.setCurrentItem(c + 1);
                // currentIndex wraps by pageCount: with 3 pages and current item 2 it becomes 0.
                owner.currentIndex = (c + 1) % owner.pageCount;
                owner.mHandler.postDelayed(this, owner.scrollIntervalSeconds * 1000);
            }
            if (owner.touchPaused) {
                owner.mHandler.postDelayed(this, owner.scrollIntervalSeconds * 1000);
                owner.touchPaused = false;
            }
            /**
             * touch listen
             */
            owner.mViewPager.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE: {
                            // remove auto play task while touching
                            owner.mHandler.removeCallbacks(owner.autoScrollTask);
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            // resume auto play task after touch
                            owner.touchPaused = true;
                            owner.mHandler.post(owner.autoScrollTask);
                            // Returning false leaves the touch to the ViewPager, so swiping still
                            // works while auto play is paused.
                            return false;
                        }
                        default: {
                            break;
                        }
                    }
                    return false;
                }
            });
        }
    }


    /**
     * A null list keeps the previous list and pageCount; the zero check below avoids a division by
     * zero when there are no pages.
     */
    public BannerViewPager initBanner(List<NewFuKa> list, String type) {
        if (list != null) {
            mList = list;
            pageCount = mList.size();
        }
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.banner_view_layout, null);
        mViewPager = (ViewPager) mLayout.findViewById(R.id.viewPager);
        lineIndicator = (LinearLayout) mLayout.findViewById(R.id.lineIndicator);

        currentIndex = pageCount == 0 ? 0 : startIndex % pageCount;
        // Keeps two pages on each side alive, so the scaled neighbours are already laid out when
        // they slide into view.
        mViewPager.setOffscreenPageLimit(2);
        setmPagerAdapter(type);
        mViewPager.setPageTransformer(true, new ScalePageTransformer(0.85f));
        mViewPager.setCurrentItem(startIndex);
        mViewPager.addOnPageChangeListener(this);
        return this;
    }

    /**
     * Swaps in a new list with a fresh adapter and returns to the first page; pageCount keeps the
     * value from initBanner.
     */
    public void updateData(List<NewFuKa> mList, String type) {
        this.mList = mList;
        setmPagerAdapter(type);
        mViewPager.setCurrentItem(0);
    }


    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, cast to 23.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Forwards the newly selected page index, so clickListener needs to be set before the user or
     * setCurrentItem changes pages.
     */
    @Override
    public void onPageSelected(int position) {
        clickListener.onBannerSelected(position);
    }

    public View getPrimaryItem() {
        return adapter.getPrimaryItem();
    }

    public List<NewFuKa> getmList() {
        return mList;
    }

    public interface OnBannerClickListener {
        /**
         * banner 点击事件监听
         *
         * @param position
         */
        void onBannerClick(int position, NewFuKa fuka);

        void onBannerSelected(int position);
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }


    public void setGallery(boolean flag) {
        this.gallery = flag;
    }
}
