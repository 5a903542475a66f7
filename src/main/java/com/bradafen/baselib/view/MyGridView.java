/*
 * Grid view that measures itself at the full height of all its rows, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
package com.bradafen.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyGridView(Context context) {
		super(context);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//重写onMeasure
		// Integer.MAX_VALUE >> 2 is the largest size that fits the size bits of a MeasureSpec.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);//将GridView大小重构

	}

}
