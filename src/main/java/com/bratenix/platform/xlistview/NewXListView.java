package com.bratenix.platform.xlistview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

/**
 * 放在可折叠头部（CoordinatorLayout）下的 XListView：开启嵌套滚动，列表滚动时带动外层头部一起收起
 */
public class NewXListView extends XListView {

	public NewXListView(Context context) {
		super(context);
		init();
	}

	public NewXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NewXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setNestedScrollingEnabled(true);
		}
	}
}
