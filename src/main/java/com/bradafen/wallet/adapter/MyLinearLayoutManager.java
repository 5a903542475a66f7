/*
 * Sizes a RecyclerView to its content for any dimension whose spec is not EXACTLY. onMeasure loops
 * once per adapter item and calls the helper, which measures a view with its margins into the
 * shared measuredSizes array. It sums those sizes along the orientation axis and takes the
 * cross-axis size from the first pass.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "MyLinearLayoutManager";

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     *存储第一个Item的宽和高
     */
    private int[] measuredSizes = new int[2];

    /**
     * 测量第一个 Item View 的宽度和高度（含外边距），并保存在int[2]中;
     */
    private void measureFirstItem(RecyclerView.Recycler recycler,int position,int widthSpec,int heightSpec,int[] measuredSizes){
        // Always fetches position 0, whatever position is passed, so every call measures the same
        // view; an exception is printed and swallowed, leaving the array with its previous values.
        try {
            View view = recycler.getViewForPosition(0);
            if (view !=null){
            //获取第一个Item View 的属性(LayoutParams/宽和高)，并获取
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Subtracts the manager's padding from the given specs before resolving them
                // against the view's LayoutParams width and height.
                final int widthUsed = ViewGroup.getChildMeasureSpec(widthSpec,getPaddingLeft()+getPaddingRight(),layoutParams.width);
                final int heightUsed = ViewGroup.getChildMeasureSpec(heightSpec,getPaddingTop()+getPaddingBottom(),layoutParams.height);
                view.measure(widthUsed,heightUsed);

                //将测量好的宽高存储起来，之后进行数据处理
                measuredSizes[0] = view.getMeasuredWidth()+layoutParams.leftMargin+layoutParams.rightMargin;
                measuredSizes[1] = view.getMeasuredHeight()+layoutParams.bottomMargin+layoutParams.topMargin;

                //回收item到Recycler中
                recycler.recycleView(view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 未指定确切尺寸时，按 Item 尺寸累加计算 RecyclerView 的宽高；
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthModel = View.MeasureSpec.getMode(widthSpec);
        int heightModel = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i=0;i<getItemCount();i++){
            // Each spec carries the loop index as its size with UNSPECIFIED mode.
            measureFirstItem(recycler,i,View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),measuredSizes);
            if (getOrientation() == RecyclerView.HORIZONTAL){
                width += measuredSizes[0];
                if (i == 0){
                    height = measuredSizes[1];
                }
            }else {
                //如果是竖直方向，则自加RecyclerView的高度，并记录Item的宽度
                height +=measuredSizes[1];
                if (i==0){
                    width = measuredSizes[0];
                }
            }
        }
        // For example, a vertical list of three items, each 100 tall with margins, under an
        // AT_MOST height spec gives 300, with no clamping to the spec size; with no items, both
        // dimensions stay 0.
        setMeasuredDimension(widthModel == View.MeasureSpec.EXACTLY ? widthSize:width,heightModel == View.MeasureSpec.EXACTLY ? heightSize:height);
    }

}
