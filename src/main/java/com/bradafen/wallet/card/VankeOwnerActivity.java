/*
 * Menu screen for owner cards, shown as a GridView of four cells built from titles and icons, with
 * the last cell blank. Position 0 needs a network connection and a ConfirmHelper confirmation,
 * then opens the bind-card screen with a BuyCardParam whose flags and position are 5. Position 1
 * opens the entity-card screen with the same parameter values. Position 2 opens
 * FKCommerciallisting with fixed extras, and position 3 does nothing.
 */
package com.bradafen.wallet.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.ui.FKCommerciallisting;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bratenix.platform.merchant.entity.HomeEntity;

public class VankeOwnerActivity extends BaseActivity implements  OnClickListener,
		OnItemClickListener {

	private GridView gridView ;
	private View backView ;
	private TextView tv_title;
	/**
	 * titles has four entries and icons three, so the fourth cell has no icon and an empty label.
	 */
	private String[]  titles = {"添加业主卡","我的业主卡","周边商户",""};
	private int[]  icons = {R.drawable.add_owner_card,R.drawable.my_owner_card,R.drawable.gps};
	private OwnerAdapter ownerAdapter ;
	/**
	 * Created in setData before the grid gets its adapter, so it exists before any cell can be
	 * tapped.
	 */
	ConfirmHelper choiceDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vanke_owner);
		initView();
		bindListeners();
		setData();
	}
	private void bindListeners() {
		backView.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}
	private void initView() {
		gridView = (GridView) findViewById(com.bradafen.purchase.R.id.gridview);
		backView = findViewById(R.id.btn_return);
		tv_title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
	}
	private void setData() {
		choiceDialog = new ConfirmHelper(this);
		ownerAdapter = new OwnerAdapter();
		tv_title.setText("业主卡");
		gridView.setAdapter(ownerAdapter);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_return){
			mfinish();
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is the cell's index into titles.
		switch (position) {
		case 0:
			if (isNetworkConnected(this)) {
				openBindCard(0);
			} else {
				showToast("当前无网络连接");
			}
			break;
		case 1:
			Bundle bundle = new Bundle();
			BuyCardParam entity = new BuyCardParam();
			entity.setPosition(5);
			entity.setFlags(5);
			bundle.putSerializable("buyCardParam", entity);
			openActivity(FKEntityCardActivity.class, bundle);
			break;
		case 2:
			// 打开周边商户
			Intent intent = new Intent(this, FKCommerciallisting.class);
			intent.putExtra("FKCommerciallisting", true);
			intent.putExtra("flag", 4);
			// The listing receives a HomeEntity built from "商场超市" and "27", plus flag 4 and
			// nameAll "0".
			intent.putExtra("homeItem", new HomeEntity("商场超市", "27"));
			intent.putExtra("nameAll", "0");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	class OwnerAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// The count follows titles, giving four cells.
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns null; onItemClick uses only the position, so no item object is needed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on each call, and convertView is not reused.
			View inflate = View.inflate(VankeOwnerActivity.this, R.layout.activity_vanke_owner_item, null);
			ImageView img = (ImageView) inflate.findViewById(R.id.owner_img);
			TextView text = (TextView) inflate.findViewById(R.id.owner_text);
			String title = "";
			// 最后一项为空白占位
			if(titles.length-1>position){
				img.setImageResource(icons[position]);
				title = titles[position];
			}
			text.setText(title);
			return inflate;
		}
		
	}
	/**
	 * Only type 0 triggers an action on confirm, and it is the only value passed in; cancel does
	 * nothing.
	 */
	private void openBindCard(final int type) {

		choiceDialog.showDialog(new ConfirmHelper.ConfirmCallback() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				Bundle bundle = new Bundle();
				if (type == 0) {
					BuyCardParam entity = new BuyCardParam();
					entity.setFlags(5);
					entity.setPosition(5);
					// bindCardFlag carries the string "VankeOwnerActivity" to the bind screen.
					bundle.putSerializable("bindCardFlag", "" + "VankeOwnerActivity");
					bundle.putSerializable("buyCardParam", entity);

					openActivity(FKBindEntityCardAtivity.class, bundle);
				} 

			}
		});

	}


}
