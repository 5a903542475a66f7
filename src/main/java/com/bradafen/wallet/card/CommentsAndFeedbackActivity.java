package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;

/**
 * 帮助与反馈: 提交意见反馈 (MyFeedBackActivity), 查看我的反馈 (MyFeedBackListActivity).
 */
public class CommentsAndFeedbackActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_comments_feedback_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("帮助与反馈");
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.feedback_submit_layout).setOnClickListener(this);
		findViewById(R.id.feedback_list_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.feedback_submit_layout) {
			openActivity(MyFeedBackActivity.class);
		} else if (id == R.id.feedback_list_layout) {
			openActivity(MyFeedBackListActivity.class);
		}
	}
}
