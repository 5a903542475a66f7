package com.bradafen.wallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.yufupay.R;
import com.bradafen.wallet.adapter.AllApplyAdapter;
import com.bradafen.wallet.api.HomePageFunctionApi;
import com.bradafen.wallet.api.LoopPicApi;
import com.bradafen.wallet.base.BaseFragment;
import com.bradafen.wallet.message.FKAllMessageActivity;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.response.entity.AllApplyResponse;
import com.bradafen.wallet.response.entity.HomeBean;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.BannerImageLoader;
import com.bradafen.wallet.utils.SpUtils;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 顶部扫一扫/付款码/充值/公益/消息, 轮播图 (LooppicList.Req 首页位),
 * 功能宫格 (GetHomePageAllFunction.Req 的常用应用 + "更多"), 每格交给 NavigationHelper.onApplyClick.
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener {

	/** 首页轮播图的广告位 */
	private static final String BANNER_TYPE = "1";

	private static volatile NewHomeFragment instance;

	private Banner banner;
	private GridView applyGrid;

	public static NewHomeFragment getInstance() {
		if (instance == null) {
			synchronized (NewHomeFragment.class) {
				if (instance == null) {
					instance = new NewHomeFragment();
				}
			}
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_wallet_new_home_layout, container, false);
		banner = (Banner) view.findViewById(R.id.home_banner);
		applyGrid = (GridView) view.findViewById(R.id.home_apply_grid);
		view.findViewById(R.id.home_scan_layout).setOnClickListener(this);
		view.findViewById(R.id.home_paycode_layout).setOnClickListener(this);
		view.findViewById(R.id.home_recharge_layout).setOnClickListener(this);
		view.findViewById(R.id.home_gongyi_layout).setOnClickListener(this);
		view.findViewById(R.id.home_message_iv).setOnClickListener(this);
		return view;
	}

	@Override
	protected void lazyLoad() {
		// the modules opened from the tiles (transit card, ETC) hand their orders back through it
		NavigationHelper.registerCallBackInter(activity);
		loadBanner();
		loadFunctions();
	}

	@Override
	protected void visibleReLoad() {
		// "更多"里编辑过常用应用后回到首页
		String saved = SpUtils.getSaveString(activity, "person_apply", "personApply");
		if (!TextUtils.isEmpty(saved)) {
			List<AllApplyResponse.Apply> applies = activity.gson.fromJson(saved,
					new TypeToken<List<AllApplyResponse.Apply>>() {
					}.getType());
			showApplies(applies);
		}
	}

	private void loadBanner() {
		LoopPicApi.fetchLoopPics(activity, BANNER_TYPE, AppConstants.cityName, new LoopPicApi.LoopPicCallback() {
			@Override
			public void onSuccess(String json) {
				HomeBean bean = activity.gson.fromJson(json, HomeBean.class);
				if (bean != null && "0000000".equals(bean.getRespCode()) && bean.getLooppicItems() != null
						&& bean.getLooppicItems().size() > 0) {
					banner.setVisibility(View.VISIBLE);
					BannerImageLoader.showBanner(AppConstants.bannerImageHost, banner, bean.getLooppicItems(), activity);
				} else {
					banner.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailed() {
				banner.setVisibility(View.GONE);
			}
		});
	}

	private void loadFunctions() {
		HomePageFunctionApi.loadHomePageFunctions(false, activity, new HomePageFunctionApi.HomePageFunctionCallback() {
			@Override
			public void onFunctionsLoaded(String responseJson, List<AllApplyResponse.Apply> personApply) {
				showApplies(personApply);
			}

			@Override
			public void onFailed() {
				showApplies(new ArrayList<AllApplyResponse.Apply>());
			}
		});
	}

	/** 常用应用加上最后的"更多"(functionId 0, 进入 MoreApplyActivity) */
	private void showApplies(List<AllApplyResponse.Apply> applies) {
		if (applyGrid == null) {
			return;
		}
		List<AllApplyResponse.Apply> tiles = new ArrayList<AllApplyResponse.Apply>(applies);
		AllApplyResponse.Apply more = new AllApplyResponse.Apply();
		more.setFunctionId("0");
		more.setFunctionName("更多");
		more.setImplantType("1");
		more.setIsdefault("0");
		more.setUrl("");
		tiles.add(more);
		applyGrid.setAdapter(new AllApplyAdapter(activity, tiles, false));
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.getLoginPhoneNumbers())) {
			NavigationHelper.startLogin(activity);
			return;
		}
		FKNewMainActivity main = (FKNewMainActivity) activity;
		int id = v.getId();
		if (id == R.id.home_scan_layout) {
			main.useCaptureScan = true;
			main.requestCameraPermission();
		} else if (id == R.id.home_paycode_layout) {
			main.handlePayAction(3);
		} else if (id == R.id.home_recharge_layout) {
			main.handlePayAction(4);
		} else if (id == R.id.home_gongyi_layout) {
			main.handlePayAction(5);
		} else if (id == R.id.home_message_iv) {
			activity.openActivity(FKAllMessageActivity.class);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
