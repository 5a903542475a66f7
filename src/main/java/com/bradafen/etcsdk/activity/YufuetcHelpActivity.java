/*
 * Shows the card-reading help screen by hiding the generic service title and the right-hand title
 * text, showing the help title, and leaving the return action to the base class's OnClickBack.
 */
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
		returnButton = (ImageView) findViewById(R.id.etc_btn_return);
		rightTitleText = (TextView) findViewById(R.id.etc_title_right_tv);
		etcServiceTitle = (TextView) findViewById(R.id.etcservice_title);
		readCardHelpTitle = (TextView) findViewById(R.id.readcardhelp_title);
		
		rightTitleText.setVisibility(View.GONE);
		etcServiceTitle.setVisibility(View.GONE);
		readCardHelpTitle.setVisibility(View.VISIBLE);
		
		OnClickBack();
	}
}
