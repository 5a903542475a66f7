/*
 * Lists business offices. onCreate injects the views with xUtils, sets the title and back
 * handling, and requests the office list only when the device reports a network connection. The
 * reply is parsed into GetAllOfficeList and, on the success code, its list is bound to the
 * ListView through a CustomerTelAdapter.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bradafen.wallet.adapter.CustomerTelAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.CustomerServiceTel;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.response.entity.GetAllOfficeList;

import java.util.ArrayList;

/**
 * 营业网点列表
 *
 */
public class PayFukaPlaceActivity extends BaseActivity implements OnClickListener {

	/**
	 * These fields are filled by ViewUtils.inject in onCreate and are null before that call.
	 */
	@ViewInject(R.id.btn_return)
	private View       backView;

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView   tv_title;

	@ViewInject(R.id.pay_fuka_palce_list)
	private ListView   placeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_pay_fuka_place);
		// Runs after setContentView so the annotated IDs can be found in the inflated layout.
		ViewUtils.inject(this);
		tv_title.setText("营业网点");
		backView.setOnClickListener(this);
		if (isNetworkConnected(this)) {
			requestOfficeList();
		} else {
			showToast("当前无网络连接");
		}
	}

	/**
	 * @description: 获取营业网点
	 */
	private void requestOfficeList() {
		// The request carries the device id and the operation name "GetAllOffice.Req".
		RequestBaseEntity req = new RequestBaseEntity(getDeviceId_2(),"GetAllOffice.Req");
		String sendRequestData = gson.toJson(req);
		BaseRequest(sendRequestData, new ActivityCallback(this) {

			@Override
			public void setOKData(String data) {
				baseDissmissDialog();
				GetAllOfficeList getAllOfficeList = gson.fromJson(data, GetAllOfficeList.class);
				// A non-success code shows nothing, and the list stays empty.
				if (getAllOfficeList.getRespCode().equals("0000000")) {
					showPlaces(getAllOfficeList.getGetAllOfficeLists());
				}
			}

		});
	}

	private void showPlaces(ArrayList<CustomerServiceTel> places) {
		// A new adapter is built on each call and replaces any list shown before.
		CustomerTelAdapter adapter = new CustomerTelAdapter(this, places);
		placeList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same exit path as the back button and returns true, so default
		// key handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
