package com.privodex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SdkTitleBar extends RelativeLayout {
	private TextView title;
	private TextView titleName;

	public SdkTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources resources = context.getResources();
		LayoutInflater inflater = LayoutInflater.from(context);
		int	layoutResId = resources.getIdentifier("yf_sdk_title",
				"layout", context.getPackageName());
		inflater.inflate(layoutResId, this, true);
		int titleBtnId = resources.getIdentifier("title_back", "id",
				context.getPackageName());
		title = (TextView) findViewById(titleBtnId);
		titleName = (TextView) findViewById(resources.getIdentifier("title_name", "id",
				context.getPackageName()));
	}

	public SdkTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = context.getResources();
		LayoutInflater inflater = LayoutInflater.from(context);
		int	layoutResId = resources.getIdentifier("yf_sdk_title",
				"layout", context.getPackageName());
		inflater.inflate(layoutResId, this, true);
		int titleBtnId = resources.getIdentifier("title_back", "id",
				context.getPackageName());
		title = (TextView) findViewById(titleBtnId);
		titleName = (TextView) findViewById(resources.getIdentifier("title_name", "id",
				context.getPackageName()));
		setTitleBarBack("");
	}

	public SdkTitleBar(Context context) {
		super(context);
		Resources resources = context.getResources();
		LayoutInflater inflater = LayoutInflater.from(context);
		int	layoutResId = resources.getIdentifier("yf_sdk_title",
				"layout", context.getPackageName());
		inflater.inflate(layoutResId, this, true);
		title = (TextView) findViewById(resources.getIdentifier("title_back", "id",
				context.getPackageName()));
		titleName = (TextView) findViewById(resources.getIdentifier("title_name", "id",
				context.getPackageName()));
		setTitleBarBack("");
	}

	public void setTitleName(String str){
        if(str != null){
			titleName.setText(str);
		}
	}

	public void setBackClickListener(View.OnClickListener onClickListener) {
		if (onClickListener != null) {
			title.setOnClickListener(onClickListener);
		}
		
	}
	public void setTitleBackDrawable(Drawable drawable){
		if(drawable != null){
			title.setBackgroundDrawable(drawable);
		}
	}
	public void setTitleBarBack(String string){
		int color = 0;
		color = TextUtils.isEmpty(string)?Color.WHITE:Color.parseColor(string);
		setBackgroundColor(color);
	}
	public void setTitleColor(String string){
		if(TextUtils.isEmpty(string)){
			return;
		}
		titleName.setTextColor(Color.parseColor(string));
	}


}
