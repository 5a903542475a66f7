package com.bradafen.yufunfc_uim.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.model.bean.responseBean.UIMHomeBannerData;
import com.bradafen.yufunfc_uim.util.UIMDataUtils;

import java.util.List;

/**
 * 交通一卡通首页: 轮播图 + 功能九宫格(购卡/充值指引/NFC充值/蓝牙充值/余额查询)
 * 入口 UIMInitUtils.openUIM(phone, memberId)
 */
public class NFC_UIMHomeActivity extends BaseActivity {
	private static final String[] NAMES = {"购卡", "充值指引", "NFC充值", "蓝牙充值", "余额查询"};
	private static final int[] ICONS = {R.drawable.uim_home_buy_card, R.drawable.uim_home_guide,
			R.drawable.uim_home_nfc, R.drawable.uim_home_bluetooth, R.drawable.uim_home_balance};

	private ConvenientBanner<UIMHomeBannerData> banner;
	private GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nfc_uim_home);
		saveUserInfo();
		initView();
		loadBanner();
	}

	/**
	 * 保存入口传入的手机号与会员号
	 */
	private void saveUserInfo() {
		SharedPreferences.Editor editor = getSharedPreferences("uim", MODE_PRIVATE).edit();
		String phone = getIntent().getStringExtra("phone");
		String memberId = getIntent().getStringExtra("memberId");
		if (!TextUtils.isEmpty(phone)) {
			editor.putString("phone", phone);
		}
		if (!TextUtils.isEmpty(memberId)) {
			editor.putString("memberId", memberId);
		}
		editor.commit();
	}

	@SuppressWarnings("unchecked")
	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("交通一卡通");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitApp();
			}
		});
		banner = (ConvenientBanner<UIMHomeBannerData>) findViewById(R.id.uim_home_banner);
		gridView = (GridView) findViewById(R.id.uim_home_grid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(new HomeGridAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UIMDataUtils.onItemClick(NFC_UIMHomeActivity.this, gson, NAMES[position]);
			}
		});
	}

	/**
	 * 加载轮播图, 点击打开对应H5页面
	 */
	private void loadBanner() {
		UIMDataUtils.getBannerList(this, "2", new UIMDataUtils.CallBack() {
			@Override
			public void onSuccess(Object data) {
				dissmissDialog();
				final List<UIMHomeBannerData> pics = (List<UIMHomeBannerData>) data;
				if (pics == null) {
					return;
				}
				banner.setCanLoop(true);
				banner.setPages(new CBViewHolderCreator() {
					@Override
					public Object createHolder() {
						return new BannerHolder();
					}
				}, pics).setPointViewVisible(true).startTurning(3000L).setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						String link = pics.get(position).getLinkAddress();
						if (!TextUtils.isEmpty(link)) {
							UIMDataUtils.openBannerUrl(NFC_UIMHomeActivity.this, link);
						}
					}
				});
			}

			@Override
			public void onError(Object error) {
				dissmissDialog();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 回到首页时断开蓝牙读卡器
		if (mETCReaderLib.isConnected()) {
			disConnectDevice();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private static class BannerHolder implements Holder<UIMHomeBannerData> {
		private ImageView imageView;

		@Override
		public View createView(android.content.Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(android.content.Context context, int position, UIMHomeBannerData data) {
			Glide.with(context).load(data.getUrl()).into(imageView);
		}
	}

	/**
	 * 功能格子: 图标 + 名称
	 */
	private class HomeGridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return NAMES.length;
		}

		@Override
		public Object getItem(int position) {
			return NAMES[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout cell = new LinearLayout(NFC_UIMHomeActivity.this);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, 30, 0, 30);
			ImageView icon = new ImageView(NFC_UIMHomeActivity.this);
			icon.setImageResource(ICONS[position]);
			TextView name = new TextView(NFC_UIMHomeActivity.this);
			name.setText(NAMES[position]);
			name.setGravity(Gravity.CENTER);
			cell.addView(icon, new LinearLayout.LayoutParams(120, 120));
			cell.addView(name);
			return cell;
		}
	}
}
