/*
 * List view that measures to the full height of all its items instead of scrolling internally,
 * using an AT_MOST spec with the largest size a MeasureSpec can hold.
 */
package com.bradafen.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
	public MyListView(Context context, AttributeSet attrs) {//自定义LisView
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);//对ListView重构，在这个方法的参数是构造一个合成数字
	}
}
