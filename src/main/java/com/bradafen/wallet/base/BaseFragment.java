package com.bradafen.wallet.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载的页面: 第一次可见时 lazyLoad, 之后每次可见时 visibleReLoad, 不可见时 inVisibleRelease.
 */
public class BaseFragment extends Fragment {

	protected BaseActivity activity;
	private boolean viewCreated;
	private boolean loaded;

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		activity = (BaseActivity) context;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
		if (getUserVisibleHint() && !isHidden()) {
			onVisibleChanged(true);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
		loaded = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (viewCreated) {
			onVisibleChanged(isVisibleToUser);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (viewCreated) {
			onVisibleChanged(!hidden);
		}
	}

	private void onVisibleChanged(boolean visible) {
		if (!visible) {
			inVisibleRelease();
		} else if (!loaded) {
			loaded = true;
			lazyLoad();
		} else {
			visibleReLoad();
		}
	}

	/** 第一次可见 */
	protected void lazyLoad() {
	}

	/** 再次可见 */
	protected void visibleReLoad() {
	}

	/** 变为不可见 */
	protected void inVisibleRelease() {
	}
}
