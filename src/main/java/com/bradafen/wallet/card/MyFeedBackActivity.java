/*
 * Lets a logged-in user send feedback made of a title and a body. A text watcher keeps a character
 * counter beside the body, and the commit button runs submitFeedback. That method validates both
 * fields and posts a SubmitSuggestionrequest through BaseRequest. The reply is parsed as
 * ResponseBaseEntity: on success a thank-you toast appears and the screen closes, otherwise the
 * server's description is shown and the screen stays open.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.SubmitSuggestionrequest;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;

/***
 * 意见反馈
 */
public class MyFeedBackActivity extends BaseActivity implements
		View.OnClickListener {
	private View backButton;
	private EditText titleInput;
	private EditText contentInput;
	private View commitButton;
	private TextView countText;
	private TextView tvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_acitivty_myfeedback);
		tvTitle = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		backButton = findViewById(R.id.btn_return);
		titleInput = (EditText) findViewById(R.id.feedback_title_ET);
		contentInput = (EditText) findViewById(R.id.feedback_commmets_ET);
		commitButton = findViewById(R.id.bottom_commit_BT);
		countText= (TextView) findViewById(R.id.count_tv);
		tvTitle.setText("我的反馈");
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		contentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counts the raw body text, spaces included, so 7 typed characters show "7/150";
				// the 150 is fixed text.
				countText.setText(contentInput.getText().toString().length()+"/150");
			}
		});
	}

	/**
	 * 提交反馈内容
	 */
	private void submitFeedback(){
		// Both fields are trimmed, so input made only of spaces counts as empty.
		String title = titleInput.getText().toString().trim();
		String content = contentInput.getText().toString().trim();
		// The title is checked before the body, so each attempt shows at most one toast.
		if (TextUtils.isEmpty(title)) {
			showToast("标题不能为空");
		}else if (TextUtils.isEmpty(content)) {
			showToast("内容不能为空");
		}else {
			SubmitSuggestionrequest submitSuggestionrequest = new SubmitSuggestionrequest();
			// The user id and phone number come from the BaseActivity login helpers, not from this
			// screen.
			submitSuggestionrequest.setUserId(getLoginUserIds());
			submitSuggestionrequest.setTitle(title);
			submitSuggestionrequest.setContent(content);
			submitSuggestionrequest.setPhoneNum(getLoginPhoneNumbers());
			BaseRequest(gson.toJson(submitSuggestionrequest), new ActivityCallback(this) {
				@Override
				public void setOKData(String responseInfo) {
					// Called before parsing so it runs on both the success path and the error
					// path.
					baseDissmissDialog();
					ResponseBaseEntity resEntity = gson.fromJson(responseInfo, ResponseBaseEntity.class);
					// Success here is the seven-character code "0000000", not the four-character
					// code used for card purchase results.
					if (resEntity.getRespCode().equals("0000000")) {// 成功
						showToast("反馈成功，谢谢您的宝贵意见");
						mfinish();
					}else {
						showToast(resEntity.getRespDesc());
					}
				}
			});
		}
	}
	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:// 返回
			mfinish();
			break;
		case R.id.bottom_commit_BT:// 提交
			submitFeedback();
			break;
		}
	}
	/**
	 * 物理按键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mfinish();
			// Consumes the back key so the base handling does not also run.
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
