package com.bradafen.wallet.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.RefreshCallback;
import com.bradafen.wallet.entity.City;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.CommonRequest;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.FormValidator;
import com.bradafen.wallet.utils.KeyBoardHelper;
import com.bradafen.wallet.utils.NetworkUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 钱包页面的基类: 登录用户、设备标识、加载框、提示、请求、权限与密码键盘.
 */
public class BaseActivity extends FragmentActivity {

	private static final String PAY_STATUS_FILE = "pay_status_file";

	public Gson gson;
	public FormValidator toastUtils;
	/** 启动时申请的权限 */
	public String[] permissions = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	protected RefreshCallback permissionCall;
	/** 最近一次定位, 换算为商户列表查询所用的坐标 (CoordinateTransform.toGcj02), 各页共用 */
	public static double geoLng, geoLat;
	public City city;
	public boolean showing;
	public boolean isCanclePay;
	/** 最近一次查询到的开户与认证状态 */
	public UserManagerPayStatusRsp managerPayStatusRsp;
	public int payStatus;
	private Dialog dialog;
	private KeyBoardHelper keyBoardHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new GsonBuilder().disableHtmlEscaping().create();
		toastUtils = new FormValidator(this);
		keyBoardHelper = new KeyBoardHelper(this);
		ActivityStack.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		baseDissmissDialog();
		ActivityStack.removeActivity(this);
		super.onDestroy();
	}

	public UserLoginResponce getLoginUser() {
		return SpUtils.getLoginResponse(this);
	}

	public String getLoginUserIds() {
		return getLoginUser().getUserId();
	}

	public String getLoginPhoneNumbers() {
		return getLoginUser().getMobileNum();
	}

	public String getDeviceId_2() {
		return CardNoUtils2.getDeviceId(this);
	}

	/** 推送标识, 没有推送服务时用设备标识 */
	public String getClientid() {
		return getDeviceId_2();
	}

	/** 开户状态 */
	public String getPayStatus() {
		String value = SpUtils.getSaveString(this, "pay_status", "status");
		return TextUtils.isEmpty(value) ? "0" : value;
	}

	/** 实名认证级别 */
	public String getCertStatus() {
		return statusOf("payAuthLevel");
	}

	/** 证件是否已过期 */
	public boolean getCertExpireDate() {
		String date = SpUtils.getSaveString(this, PAY_STATUS_FILE, getLoginUserIds() + "expirationDate").replaceAll("[^0-9]", "");
		if (date.length() != 8) {
			return false;
		}
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(date).before(new Date());
		} catch (ParseException e) {
			return false;
		}
	}

	private String statusOf(String key) {
		String value = SpUtils.getSaveString(this, PAY_STATUS_FILE, getLoginUserIds() + key);
		return TextUtils.isEmpty(value) ? "0" : value;
	}

	/** 查询并保存用户的开户与认证状态 */
	public void getPayStatusInfo(final boolean showDialog) {
		if (TextUtils.isEmpty(getLoginUserIds())) {
			return;
		}
		if (showDialog) {
			baseShowDialog();
		}
		CommonRequest request = new CommonRequest(getDeviceId_2(), "UserManagerPayStatus.Req");
		request.setUserId(getLoginUserIds());
		BaseRequest(gson.toJson(request), new ActivityCallback(this) {
			@Override
			public void setOKData(String json) {
				super.setOKData(json);
				savePayStatus(gson.fromJson(json, UserManagerPayStatusRsp.class));
			}
		});
	}

	/** 保存查询到的开户与认证状态 */
	public void savePayStatus(UserManagerPayStatusRsp rsp) {
		managerPayStatusRsp = rsp;
		String user = getLoginUserIds();
		SpUtils.setSaveString(this, "pay_status", "status", rsp.getOpenPaymentStatus());
		SpUtils.setSaveString(this, PAY_STATUS_FILE, user + "payAuthLevel", rsp.getPayAuthLevel());
		SpUtils.setSaveString(this, PAY_STATUS_FILE, user + "expirationDate", rsp.getExpirationDate());
	}

	public void BaseRequest(String json, ActivityCallback callback) {
		LogUtils.i("TAG", "request=" + json);
		new RequestTask(callback).execute(json);
	}

	public void openActivity(Class<?> cls) {
		openActivity(cls, null);
	}

	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void mfinish() {
		finish();
	}

	public void showToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	public void showToast(String text, int duration) {
		Toast.makeText(getApplicationContext(), TextUtils.isEmpty(text) ? "系统异常，请稍后再试" : text,
				duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public void baseShowDialog() {
		if (dialog == null && !isFinishing()) {
			dialog = CardNoUtils2.createLoadingDialog(this);
			dialog.show();
		}
	}

	public void baseDissmissDialog() {
		if (dialog != null) {
			if (!isFinishing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}

	public boolean isNetworkConnected(Context context) {
		return NetworkUtils.isNetworkConnected(context);
	}

	/** 统计点击事件 (没有统计服务时记到日志) */
	public void ymClick(String event, HashMap<String, String> values) {
		LogUtils.i("event", event + values);
	}

	public void setPermissionCall(RefreshCallback call) {
		permissionCall = call;
	}

	/** 申请启动所需的权限, 处理完后回调 permissionCall */
	public void requestEasy(int requestCode) {
		if (EasyPermissions.hasPermissions(this, permissions)) {
			afterPermissions();
		} else {
			EasyPermissions.requestPermissions(this, "需要电话和存储权限", requestCode, permissions);
		}
	}

	@AfterPermissionGranted(1)
	private void afterPermissions() {
		if (permissionCall != null) {
			permissionCall.onRefresh();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, perms, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, perms, grantResults, this);
	}

	public void setPassGuardKeyBoard(PassGuardEdit edit, int maxLength, boolean useServerKey) {
		keyBoardHelper.setPassGuardKeyBoard(edit, maxLength, useServerKey);
	}

	public void resigerInvalidTimeHander(PassGuardEdit... edits) {
		keyBoardHelper.resigerInvalidTimeHander(edits);
	}
}
