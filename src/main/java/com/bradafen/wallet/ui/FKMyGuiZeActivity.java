/*
 * Shows the rebate rules entry screen and opens the rule detail screen for the category the user
 * taps, passing a "tag" extra of "etc" or "card". onCreate inflates the layout, then
 * ViewUtils.inject binds the annotated title view and routes clicks on the three listed ids to
 * onClick.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;

/**
 * 我的奖励规则
 */
public class FKMyGuiZeActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	/**
	 * One Bundle serves every tap, and putSerializable replaces the earlier "tag", so only the
	 * latest choice is sent.
	 */
	private Bundle bundle = new Bundle();

	@OnClick({ com.android.yufupay.R.id.btn_return, com.android.yufupay.R.id.etcfyimg, com.android.yufupay.R.id.xyktgimg })
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.android.yufupay.R.id.btn_return:
			finish();
			break;
		case com.android.yufupay.R.id.etcfyimg:
			bundle.putSerializable("tag", "etc");
			openActivity(FKMyJiangLiGuiZeActivity.class, bundle);
			break;
		case com.android.yufupay.R.id.xyktgimg:
			bundle.putSerializable("tag", "card");
			openActivity(FKMyJiangLiGuiZeActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_myguize);
		// Injection must follow setContentView so the annotated view and click ids resolve against
		// the inflated layout.
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("返佣规则");

	}

}
