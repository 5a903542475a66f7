package com.bradafen.yufunfc_uim.base;

import android.app.Activity;
import android.os.Bundle;

import com.bradafen.common.net.RequestManager;

/**
 * 基础Activity: 持有网络请求管理器, 并按 变量 -> 视图 -> 数据 的顺序初始化页面
 */
public abstract class LibBaseActivity extends Activity {
	private RequestManager requestManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestManager = new RequestManager();
		initVariables();
		initViews(savedInstanceState);
		loadData();
	}

	public RequestManager getRequestManager() {
		if (requestManager == null) {
			requestManager = new RequestManager();
		}
		return requestManager;
	}

	protected abstract void initViews(Bundle savedInstanceState);

	protected abstract void initVariables();

	protected abstract void loadData();
}
