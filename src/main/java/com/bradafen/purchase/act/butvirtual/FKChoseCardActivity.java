/*
 * Fetches the list of card styles from the server and shows them in a grid. A tap either starts
 * the custom-picture flow or opens payment selection with the style's id. The selection depends on
 * the style type name of the tapped item. Both the return button and the hardware back key close
 * the screen through goBack.
 */
package com.bradafen.purchase.act.butvirtual;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.base.BaseActivity;
import com.bradafen.baselib.util.Logger;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.CardStyleAdapter;
import com.bradafen.purchase.entity.req.CommonRequest;
import com.bradafen.purchase.entity.rsp.CardTypeStyleListResponse;
import com.bradafen.purchase.entity.rsp.CardTypeStyleitem;

import java.util.ArrayList;

/**
 * 功能描述:电子卡主题选择界面
 */
public class FKChoseCardActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private TextView tvTitle;
	private View returnButton;
	private GridView gridView;
	private CardStyleAdapter adapter;
	/**
	 * Starts as an empty response so it is not null before the request finishes. The parsed server
	 * response replaces it, and onItemClick looks items up in it.
	 */
	private CardTypeStyleListResponse styleResponse = new CardTypeStyleListResponse();
	private void loadCardStyles() {
		// Builds the request from the device id and the request type "CardTypeStyleList.Req",
		// serialised with gson.
		CommonRequest commonRequest = new CommonRequest(getDeviceId_2(), "CardTypeStyleList.Req");
    	BaseRequest(gson.toJson(commonRequest), new ResponseCallback(this) {

			@Override
			public void setOKData(String okStr) {
				// Dismisses the loading dialog before parsing, so the dialog is closed even when
				// the list turns out empty.
				FKChoseCardActivity.this.baseDissmissDialog();
				Logger.logError("TAG", "okStr"+okStr);
				styleResponse = FKChoseCardActivity.this.gson.fromJson(okStr, CardTypeStyleListResponse.class);
				// The same list is kept in styleResponse and given to the adapter, so a grid
				// position matches an index into getListData().
				showStyles(styleResponse.getListData());
			}
		} );
	}
	
	private void showStyles(ArrayList<CardTypeStyleitem> arrayList) {
		// The adapter and click listener are attached only here, after data arrives, so the grid
		// ignores taps until then.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new CardStyleAdapter(this, arrayList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
	}
	private void goBack() {
		this.mfinish();
	}
	private void initView() {
		tvTitle = (TextView)findViewById(R.id.tv_title);
		gridView = (GridView)findViewById(R.id.chose_card_listView);
		returnButton = findViewById(R.id.btn_return);
		returnButton.setOnClickListener(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("主题选择");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_chose_card_layout);
		initView();
		loadCardStyles();
	}

	@SuppressLint("ShowToast") @Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return){
			goBack();
		} 
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routes the back key through goBack and consumes it. Other keys keep their default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Compares the style type name with an exact literal. A match opens the picture chooser,
		// and any other name passes the style id on to payment selection.
		if ("定制卡面".equals(styleResponse.getListData().get(position).getStyleTypeName())) {
			openActivity(FKChoosePictureActivity.class);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("id", styleResponse.getListData().get(position).getId());
			openActivity(FKDianziPaySelectActivity.class, bundle);
		}
	}
   
}
