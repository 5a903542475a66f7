/*
 * Presents a query screen with two tabs whose underline views and fragment swap on tap: the first
 * tab puts a BindSelectFragment into the fragment_buju container, the second a
 * CardNoSelectFragment, each given the path read from the launching intent. The header title also
 * depends on path. bindViews must run before setupTabClicks, because the final performClick reads
 * path and the tab views that bindViews sets.
 */
package com.bradafen.etcsdk.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.fragment.CardNoSelectFragment;
import com.bradafen.etcsdk.fragment.BindSelectFragment;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;

public class YufuetcSearchSelect extends BaseActivity {

	private ImageView backButton;
	private TextView serviceTitle;
	private TextView deviceSelectTitle;
	private TextView rightTitle;
	private TextView tabOne, tabTwo;
	private View viewOne;
	private View viewTwo;
	private String phone;
	private int path;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_select);
		bindViews();
		goBack(this);
		setupTabClicks();
	}

	private void setupTabClicks() {
		tabOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the tapped tab's underline stays visible; the other is set INVISIBLE, so
				// its layout space is kept.
				viewTwo.setVisibility(View.INVISIBLE);
				viewOne.setVisibility(View.VISIBLE);
				FragmentManager fragmentManager = getFragmentManager();

				// A new fragment instance is built on every tap, so returning to a tab recreates
				// it instead of reusing the earlier one.
				BindSelectFragment fragment = new BindSelectFragment();
				Bundle args = new Bundle();
				args.putInt("path", path);
				fragment.setArguments(args);
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				//容器中还没有Fragment时添加，否则替换
				if (fragmentManager.findFragmentById(R.id.fragment_buju) == null) {
					fragmentTransaction.add(R.id.fragment_buju, fragment);
				} else {
					fragmentTransaction.replace(R.id.fragment_buju, fragment);
				}
				fragmentTransaction.commit();
			}
		});
		
		tabTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewOne.setVisibility(View.INVISIBLE);
				viewTwo.setVisibility(View.VISIBLE);
				FragmentManager fragmentManager = getFragmentManager();

				CardNoSelectFragment fragment = new CardNoSelectFragment();
				Bundle args = new Bundle();
				args.putInt("path", path);
				fragment.setArguments(args);
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Same add-or-replace rule as the first tab: add on the first commit into the
				// empty container, replace afterwards.
				if (fragmentManager.findFragmentById(R.id.fragment_buju) == null) {
					fragmentTransaction.add(R.id.fragment_buju, fragment);
				} else {
					fragmentTransaction.replace(R.id.fragment_buju, fragment);
				}
				fragmentTransaction.commit();
			}
		});
		
		// Simulating a tap on the second tab selects it by default and commits its fragment into
		// the still empty container through the add branch.
		tabTwo.performClick();
	}

	public void bindViews() {
		SharedPreferences sp = getSharedPreferences("sptest", Context.MODE_PRIVATE);
		phone = sp.getString("phone", phone);

		// getInt yields 0 when the key is absent, so any value other than 2, including a missing
		// one, gets the second title.
		path = getIntent().getExtras().getInt("path");

		backButton = (ImageView) findViewById(R.id.etc_btn_return);
		serviceTitle = (TextView) findViewById(R.id.etcservice_title);
		deviceSelectTitle = (TextView) findViewById(R.id.deviceselect_title);
		rightTitle = (TextView) findViewById(R.id.etc_title_right_tv);

		serviceTitle.setVisibility(View.GONE);
		deviceSelectTitle.setVisibility(View.VISIBLE);
		rightTitle.setVisibility(View.GONE);
		if (2 == path) {
			deviceSelectTitle.setText("充值查询");
		} else {
			deviceSelectTitle.setText("出行查询");
		}
		tabOne = (TextView) findViewById(R.id.select_tv1);
		tabTwo = (TextView) findViewById(R.id.select_tv2);
		viewOne = findViewById(R.id.select_v1);
		viewTwo = findViewById(R.id.select_v2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always jumps to the home activity and reports the key as handled.
			ActivityUtils.openHomeActivity(YufuetcSearchSelect.this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
