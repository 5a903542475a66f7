/*
 * Builds the ETC home screen from a looping advertisement banner, loaded asynchronously, and two
 * service grids whose taps are dispatched through EtcHomeDataUtils with currentType.
 * initIntentData must run first in onCreate, because it binds the views and opens the shared
 * "sptest" preferences used by the later steps. The merchant id, phone and platform code from the
 * launching intent are saved there for later screens, such as the abnormal order list. Both the
 * back button and the back key call doOperation("1") and exitApp. On each resume, currentType is
 * reset to -1 and a connected ETC reader is disconnected after a delay.
 */
package com.bradafen.etcsdk.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.adapter.BannerViewHolder;
import com.bradafen.etcsdk.adapter.HomeGridAdapter;
import com.bradafen.etcsdk.response.EtcHomeBannerData;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.EtcHomeDataUtils;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.baselib.view.MyGridView;

import java.util.List;

/**
 * ETC主页面
 */
public class EtcHomeMainActivity extends BaseActivity {
	private HomeGridAdapter gridAdapter;
	private HomeGridAdapter carOwnersAdapter;
	private String platFromCode = "";
	private String mechantUserid;// 商户Id 需传递到服务后台
	private String phone = "";// 手机号

	// 广告页面
	private ConvenientBanner banner;

	private MyGridView gridView;
	private MyGridView carOwnersGridView;// 车主大类布局
	private ImageView backButton;
	private TextView rightTitleView;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	/**
	 * Passed into every grid click; this class only ever sets it to -1, in initIntentData,
	 * onResume and onDestroy.
	 */
	private int currentType;

	/**
	 * 广告加载
	 */
	private void loadBanner(){
		// The banner is configured only inside the success callback, so it stays empty until the
		// list arrives.
		EtcHomeDataUtils.getBannerList(this, "1", new EtcHomeDataUtils.CallBack() {
			@Override
			public void onSuccess(final List<EtcHomeBannerData> banners) {
				banner.setCanLoop(true);
				banner.setPages(new CBViewHolderCreator() {
					@Override
					public Object createHolder() {
						return new BannerViewHolder();
					}
				}, banners).setPointViewVisible(true).setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_select})
						.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
						.startTurning(2000L).setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						EtcHomeDataUtils.openYufuetcBuyCardActivityWithSales(EtcHomeMainActivity.this,
								banners.get(position).getLinkAddress(),
								2, "banner");
					}
				});
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initIntentData(){
		currentType = -1;
		banner = (ConvenientBanner) findViewById(R.id.etc_home_top);
		backButton = (ImageView) findViewById(R.id.etc_btn_return);
		gridView = (MyGridView) findViewById(R.id.fketc_home_grid);
		carOwnersGridView = (MyGridView) findViewById(R.id.carOwnersDivision);
		rightTitleView = (TextView) findViewById(R.id.etc_title_right_tv);
		rightTitleView.setVisibility(View.GONE);
		prefs = getSharedPreferences("sptest", MODE_PRIVATE);
		editor = prefs.edit();
		
		// All three extras follow the same rule. A non-empty value is saved and committed
		// synchronously so other screens can read it, and an empty value is replaced by the saved
		// one. An absent extra leaves the field at its initial value: null for mechantUserid and
		// "" for the others.
		if (getIntent().hasExtra("mechantUserid")) {
			Bundle extras = getIntent().getExtras();
			mechantUserid = extras.getString("mechantUserid");
			if (!TextUtils.isEmpty(mechantUserid)) {
				// 存储商户ID
				editor.putString("mechantUserid", mechantUserid);
				editor.commit();
			}else {
				mechantUserid = prefs.getString("mechantUserid", "");
			}
		}
		if (getIntent().hasExtra("phone")) {
			Bundle extras = getIntent().getExtras();
			phone = extras.getString("phone");
			if (!TextUtils.isEmpty(phone)) {
				// 存储phone
				editor.putString("phone", phone);
				editor.commit();
			}else {
				phone = prefs.getString("phone", "");
			}
		}
		if (getIntent().hasExtra("platFromCode")) {
			Bundle extras = getIntent().getExtras();
			platFromCode = extras.getString("platFromCode");
			if (!TextUtils.isEmpty(platFromCode)) {
				// 存储platFromCode
				editor.putString("platFromCode", platFromCode);
				editor.commit();
			}else {
				platFromCode = prefs.getString("platFromCode", "");
			}
		}
	}
	/**
	 * 设置九宫格
	 */
	private void setupGrids() {
		// The transparent selector removes the grids' default press highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		carOwnersGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new HomeGridAdapter(this, EtcHomeDataUtils.getList());
		carOwnersAdapter = new HomeGridAdapter(this, EtcHomeDataUtils.getCarOwnersDivisionList());
		gridView.setAdapter(gridAdapter);
		carOwnersGridView.setAdapter(carOwnersAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped item is looked up by position in a fresh getList() result, so that
				// list must keep the same order as the one given to gridAdapter.
				EtcHomeDataUtils.onItemClick(EtcHomeMainActivity.this, EtcHomeDataUtils.getList().get(position), currentType);
			}
		});
		carOwnersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same lookup as above, against the car-owner list given to carOwnersAdapter.
				EtcHomeDataUtils.onItemClick(EtcHomeMainActivity.this, EtcHomeDataUtils.getCarOwnersDivisionList().get(position), currentType);
			}
		});
	}

	@Override
	public void OnClickBack() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pair of calls as the back key in onKeyDown.
				doOperation("1");
				exitApp();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_home);
		LogUtils.i("TAG", "YufuetcHomeActivity");
		initIntentData();
		loadBanner();
		OnClickBack();
		setupGrids();
	}

	@Override
	public void onDestroy() {
		if (editor != null) {
			editor.clear();
		}
		currentType = -1;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doOperation("1");
			exitApp();
		}
		// The key is not consumed here, so after exitApp the event still reaches super.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		currentType = -1;
		// The disconnect is posted with a 1000 ms delay on the main thread rather than run
		// immediately.
		if (mETCReaderLib.isConnected()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					disConnected();
				}
			}, 1000);
		}
	}
}
