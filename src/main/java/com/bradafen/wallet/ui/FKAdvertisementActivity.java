/*
 * Shows a start-up advertisement for about three seconds and then routes the user to the next
 * screen. onCreate paints a cached ad image or the default drawable, arms the timeout and requests
 * a fresh ad list. The first item of that list is downloaded and cached for the next launch, not
 * shown now. The handler picks the next screen from the stored login, fingerprint, gesture-lock
 * and face settings. Tapping skip sends the same message at once, while tapping the ad sets
 * adClicked so that no later message navigates.
 */
package com.bradafen.wallet.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.gesture.ClosePatternPswActivity;
import com.bradafen.wallet.person.FKChooseFaceOrPersonActivity;
import com.bradafen.wallet.person.FKFingerActivity;
import com.bradafen.wallet.request.entity.HomeImgRequest;
import com.bradafen.wallet.response.entity.HomeBean;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.ImageLoader;
import com.bratenix.platform.gesture.view.util.GestureLockUtils;

@SuppressLint("NewApi")
public class FKAdvertisementActivity extends BaseActivity  {

	/**
	 * 点击广告图时置为true，跳过时置为false；为true时Handler不再跳转
	 */
	private boolean adClicked;

	/**
	 * 显示广告图的ImageView
	 */
	@ViewInject(R.id.adversement_IV)
	private ImageView adImageView;

	/**
	 * URL of the first ad item, set only when a successful ad response arrives.
	 */
	private String url;

	/**
	 * Stays null until a valid ad response arrives, so taps on the ad before then open nothing.
	 */
	HomeImgBean homeImg;

	/**
	 * 跳转到主界面的Intent
	 */
	private Intent mainIntent;
	
	/**
	 * 跳转到主界面（password为false）的Intent
	 * */
	private Intent passwordMainIntent;

	/** 指纹：判断用户是否开启指纹验证 */
	private boolean fingerprintEnabled;
	/**
	 * Read once in init; null sends the timeout straight to routeNextScreen.
	 */
	private UserLoginResponce loginUser;

	/** 判断用户是否开启人脸识别 */
	private String faceStatus;

	/**
	 * Both codes are handled the same way; separate values let onClick cancel only the pending
	 * timeout.
	 */
	private final int MSG_SKIP = 0x01;
	private final int MSG_TIMEOUT = 0x00;



	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMEOUT:
			case MSG_SKIP:
				// After an ad tap, neither the timeout nor a skip navigates from here.
				if (adClicked) {
					return;
				}
				// This path needs both a stored login and the auto-login flag.
				if (loginUser != null && fingerprintEnabled) {
					if (getLoginUserIds() != null) {
						AppConstants.userId = getLoginUserIds();//刷新内存中当前用户id
					}
					String string = SpUtils.getSaveString(FKAdvertisementActivity.this, "finger_status",
							"finger");
					// A stored "1" under finger_status opens the fingerprint screen; otherwise the
					// gesture screen opens if a lock is set, else the main screen with password
					// false. Only the last branch calls finish.
					if (!TextUtils.isEmpty(string) && string.equals("1")) {
						Intent intent = new Intent(FKAdvertisementActivity.this, FKFingerActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);

					}else if (GestureLockUtils.isGestureLockSet(FKAdvertisementActivity.this)) {
						Bundle bundle = new Bundle();
						bundle.putBoolean("isGone", true);
						bundle.putInt("gestureFlg", 2);
						Intent intent=new Intent(FKAdvertisementActivity.this,ClosePatternPswActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtras(bundle);
						startActivity(intent);
					}else {
						// Rebuilt with the same extra that init already set.
						passwordMainIntent = new Intent(FKAdvertisementActivity.this,FKNewMainActivity.class);
						passwordMainIntent.putExtra("password", false);
						startActivity(passwordMainIntent);
						finish();
					}
				} else {
					// Reached when there is no stored login or auto-login is off.
					routeNextScreen();
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 获取广告展示信息
	 * 
	 * @param addressStr
	 *            请求参数的JSON串
	 */
	private void loadAdvertisement(String addressStr) {
		new RequestTask(new ActivityCallback(this) {

			@Override
			public void setOKData(String msg) {
				LogUtils.i("TAG", "请求广告业" + msg);
				if (TextUtils.isEmpty(msg)) {
					return;
				}
				HomeBean responseJson = gson.fromJson(msg, HomeBean.class);
				// Needs code "0000000", at least one item and a non-null server address; any other
				// response changes nothing.
				if (responseJson.getRespCode().equals("0000000") && responseJson.getLooppicItems().size() > 0 && responseJson.getServerAddress() != null) {
					
					homeImg = responseJson.getLooppicItems().get(0);
					if (homeImg != null) {
						url = homeImg.getUrl();
						ImageLoader loader = new ImageLoader();
						// The downloaded drawable is only saved for a later launch; the image on
						// screen stays as onCreate set it.
						loader.load(url, new ImageLoader.LoadCallback() {
							
							@Override
							public void onLoaded(Drawable mDrawable) {
								if (mDrawable!=null) {
									SpUtils.saveAdvertImage(FKAdvertisementActivity.this, mDrawable);
								}
							}
						});
						 
					}
				}

			}

			@Override
			public void setNoData(String msg) {
				baseDissmissDialog();
				
				// Each failure path puts the default drawable back, replacing any cached ad shown.
				adImageView.setBackgroundResource(R.drawable.yufupay_start);
			}

			@Override
			public void setErrorData(String errorCode, String msg) {
				LogUtils.i("TAG", "请求广告业" + errorCode + msg);
				baseDissmissDialog();
				adImageView.setBackgroundResource(R.drawable.yufupay_start);
			}

			@Override
			public void setConnectDesc(String msg) {
				baseDissmissDialog();
				adImageView.setBackgroundResource(R.drawable.yufupay_start);
			}
		}).execute(addressStr);
	}

	/**
	 * 根据所处城市请求广告图，城市名去掉“市”字
	 */
	private void requestHomeImages() {
		String CityNameTemp =  AppConstants.cityName;
		// For example, a city name ending in 市 is sent without that character; a null name is
		// passed on unchanged.
		if (AppConstants.cityName != null ) {
			 CityNameTemp = AppConstants.cityName.replace("市", "");
		}

		HomeImgRequest responseJson = new HomeImgRequest(getDeviceId_2(), "LooppicList.Req");
		responseJson.setType("2");
		responseJson.setAddress(CityNameTemp);
		responseJson.setBelongTo("0");

		loadAdvertisement(gson.toJson(responseJson));
	}

	/**
	 * 负责路由至下一个Activity
	 */
	private void routeNextScreen() {
		mainIntent = new Intent(FKAdvertisementActivity.this, FKNewMainActivity.class);
		faceStatus = SpUtils.getSaveString(this, "face_status", "face");
		// The face-or-password chooser opens only when face_status is "1" and the user has a
		// non-empty mobile number.
		if (!TextUtils.isEmpty(faceStatus) && loginUser != null) {//已开启人脸识别且有手机号时进入选择页
			if (faceStatus.equals("1")&&!TextUtils.isEmpty(loginUser.getMobileNum())) {
				openActivity(FKChooseFaceOrPersonActivity.class);
			}else {
				startActivity(mainIntent);
			}
		}else {
			startActivity(mainIntent);
		}
		// Runs after either branch, so the ad screen is not left under the next screen.
		finish();
	}

	private void init() {
		passwordMainIntent = new Intent(FKAdvertisementActivity.this,FKNewMainActivity.class);
		passwordMainIntent.putExtra("password", false);
		loginUser = SpUtils.getLoginResponse(FKAdvertisementActivity.this);
		fingerprintEnabled = SpUtils.isAutoLogin(FKAdvertisementActivity.this);
		// Navigation happens after 3000 ms unless skip or an ad tap intervenes first.
		handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 3000);
	}


	@OnClick({ R.id.adversement_IV, R.id.tiaoguo_bt })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tiaoguo_bt:
			// Clearing the flag lets skip still navigate after an ad tap. Removing the timeout
			// stops a second navigation.
			adClicked = false;
			handler.removeMessages(MSG_TIMEOUT);
			handler.sendEmptyMessage(MSG_SKIP);
			break;
		case R.id.adversement_IV:
			adClicked = true;
			if (homeImg != null) {
				NavigationHelper.onBannerClick(AppConstants.bannerClickType, this, homeImg);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_advertisemert_layout);
		ViewUtils.inject(this);
		init();
		// The image saved by an earlier run's download.
		if (SpUtils.getAdvertImage(this) != null) {
			adImageView.setBackground(new BitmapDrawable(SpUtils.getAdvertImage(this)));
		}else {
			adImageView.setBackgroundResource(R.drawable.yufupay_start);
		}

		requestHomeImages();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages so that no screen is started after this activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		baseDissmissDialog();
	}

}
