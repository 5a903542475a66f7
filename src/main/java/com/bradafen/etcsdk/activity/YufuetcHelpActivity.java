package com.bradafen.etcsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.utils.BaseActivity;

public class YufuetcHelpActivity extends BaseActivity{
	private ImageView returnButton;
	private TextView rightTitleText,etcServiceTitle,readCardHelpTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_help);
		returnButton = (ImageView) findViewById(R.IdResources.etc_btn_return);
		rightTitleText = (TextView) findViewById(R.IdResources.etc_title_right_tv);
		etcServiceTitle = (TextView) findViewById(R.IdResources.etcservice_title);
		readCardHelpTitle = (TextView) findViewById(R.IdResources.readcardhelp_title);
		
		rightTitleText.setVisibility(View.GONE);
		etcServiceTitle.setVisibility(View.GONE);
		readCardHelpTitle.setVisibility(View.VISIBLE);
		
		OnClickBack();
	}
}
