/*
 * Collects a name and an ID number for real-name verification, submits them, and closes itself
 * shortly after a successful reply. onClick checks that both fields are non-empty, records
 * interfaceName and sends the request. The base class reports the outcome through dataSuccess or
 * dataFailed, which post it to handler to process in queue order. On success a toast shows and
 * mFinish runs two seconds later; on failure the reply's description is shown.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

/** 
 * @Description 实名认证
 */
public class CCAuthNameActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "CCAuthNameActivity";
	private TextView titleView;
	private TextView returnButton;
	private Button submitButton;
	
	private EditText nameEdit; //姓名
	private EditText idNoEdit; //身份证号

	private String name;
	private String idNo;

	/**
	 * Set before the request; handler acts on a success reply only when this equals
	 * "ToAuthRealName".
	 */
	private String interfaceName = "";

	@Override
	public int intiLayout() {
		return ResourceIdUtils.getResourceID(this, getPackageName(), "layout",
				"sdk_activity_cretid_auth_name");
	}

	@Override
	public void initView() {
		titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(this,
				getPackageName(), "id", "tv_title"));
		returnButton = (TextView) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "btn_return"));
		idNoEdit = (EditText) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "auth_idno_et"));
		nameEdit = (EditText) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "auth_name_et"));
		submitButton = (Button) findViewById(ResourceIdUtils.getResourceID(this,
				getPackageName(), "id", "sdk_auth_name_btn"));

		titleView.setText("实名认证");
		returnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			finish();
		} else if (v.getId() == R.id.sdk_auth_name_btn) {
			// Both values are trimmed, so input of only whitespace counts as empty; the ID format
			// is not checked here.
			name = nameEdit.getText().toString().trim();
			idNo = idNoEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				showToast("请输入本人姓名");
				return;
			}
			if (TextUtils.isEmpty(idNo)) {
				showToast("请输入本人身份证号");
				return;
			}
			//发起认证请求
			requestToAuthRealName();
		}
		
	}

	/*************************** 网络请求区域  *******************************************/

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The loading dialog is dismissed before either branch runs.
			if (buildBean != null && buildBean.dialog.isShowing()) {
				buildBean.dialog.dismiss(); // 结束加载圈
			}
			switch (msg.arg1) {
			case 1:
				String json = (String) msg.obj;
				LogUtil.v(TAG, "reqInter=" + interfaceName + "|" + json,
						isShowLog);
				if (!TextUtils.isEmpty(interfaceName)) {
					if ("ToAuthRealName".equals(interfaceName)) {
						ResponseBase authRsp = gson.fromJson(json, ResponseBase.class);
						// A reply with any other code shows nothing and leaves the screen open.
						if (CCConstant.HTTP_RESPONSE_CODE.equals(authRsp.getRespCode())) {
							showToast("实名认证成功");
							// The 2000 ms delay keeps the screen up while the success toast shows.
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									mFinish(CCAuthNameActivity.this);
								}
							}, 2000);
						}
					} 
				} else {
					showToast("接口名称为空");
				}

				break;
			case 2:
				ResponseBase responseBase = (ResponseBase) msg.obj;
				LogUtil.v(TAG, "onFailed 响应|reqInter=" + interfaceName + "|" + responseBase.toString(), isShowLog);
				// The failure text comes from the reply's description and shows for 1000 ms.
				showToast(responseBase.getRespDesc(), 1000);
				break;
			}
		}
	};
	

	/**
	 * 请求认证
	 */
	private void requestToAuthRealName(){
		interfaceName = "ToAuthRealName";
		RequestApi.doToAuthRealName(this, interfaceName, name, idNo);
	}
	

	
	/********************************** 处理返回结果  **********************************/

	/**
	 * dataSuccess 返回请求数据成功 dataFailed 返回请求数据失败
	 */
	@Override
	public void dataFailed(ResponseBase responseBase) {
		// arg1 2 marks a failure and 1 a success, matching the cases in handler.
		Message message = Message.obtain();
		message.obj = responseBase;
		message.arg1 = 2;
		handler.sendMessage(message);
	}

	@Override
	public void dataSuccess(String json) {
		Message message = Message.obtain();
		message.obj = json;
		message.arg1 = 1;
		handler.sendMessage(message);
	}
}
