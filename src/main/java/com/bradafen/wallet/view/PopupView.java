package com.bradafen.wallet.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 卡包列表 (PopupListView) 的一项: 收起时的卡片视图, 以及展开后卡片下方的详情视图.
 * 两个视图都在构造时由子类填好.
 */
public abstract class PopupView {

	private final View view;
	private final View extendPopupView;
	private final View extendView;

	public PopupView(Context context, int resId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(resId, null);
		setViewsElements(view);
		// 展开时顶部显示的卡片, 与列表中的卡片内容相同
		extendPopupView = inflater.inflate(resId, null);
		setViewsElements(extendPopupView);
		View extend = setExtendView(null);
		if (extend == null) {
			extend = new View(context);
		}
		extend.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		extendView = extend;
	}

	public View getPopupView() {
		return view;
	}

	public View getExtendPopupView() {
		return extendPopupView;
	}

	public View getExtendView() {
		return extendView;
	}

	/** 填充卡片视图 */
	public abstract void setViewsElements(View view);

	/** 返回展开后的详情视图, view 为空时新建 */
	public abstract View setExtendView(View view);
}
