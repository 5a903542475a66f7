/*
 * Turns a broadcast that carries the string-array extra "resultCode" into feedback for the user.
 * The first element is parsed as a status number. Code 2 shows a fixed success toast, code 3
 * toasts the text in the second element, and code 4 passes the second element to startEtcOrder.
 * That method splits a pipe-delimited order record into named Bundle entries and opens
 * FKEtcOrderActivity in a new task. Any other status number is ignored.
 */
package com.bradafen.wallet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.etcsdk.utils.LogUtils;

/**
 * @Description: 接收ETC SDK 的广播
 */

public class FKEtcSdkReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String content = null;
		String[] a = intent.getStringArrayExtra("resultCode");
		// Element 0 holds the status as text, and element 1 is read only for codes 3 and 4; e.g.
		// {"3", "卡片异常"} toasts "卡片异常".
		switch(Integer.parseInt(a[0])){
			case 2:
				content = "支付成功";//返回状态码2时  提示信息应为：支付成功
				Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
				break;
			case 3:
				if(null != a[1]){
					content = a[1];//返回状态码3时  提示信息应为：失败(其他错误)原因
					Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				if(null != a[1]){
					startEtcOrder(context,a[1]);
				}
				break;
		}
		
	}

	// 订单信息以 | 分隔：状态|订单号|下单时间|金额|ETC卡号|车牌号|卡余额|会员ID|设备地址
	private static void startEtcOrder(Context context,String order){
		// The escape is needed because split takes a regular expression and a bare | would split
		// between every character; e.g. "1|A100|..." gives aa[0]="1" and aa[1]="A100".
		String[] aa = order.split("\\|");

		String notusedstatus = aa[0];
		LogUtils.e("TAG","a[0]:"+aa[0]);
		String etcOrderId = aa[1];
		String orderTime = aa[2];
		String ordermoney =aa[3];
		String etcCardNo =aa[4];
		String vehiclePlateNo = aa[5];
		String cardBalance= aa[6];
		String memberId= aa[7];
		// 设备地址可能缺省
		String mSelectedDevAddr= aa.length > 8 ? aa[8] : null;

		Bundle bundle = new Bundle();
		// split discards trailing empty fields, so an empty ninth field also leaves aa.length at
		// 8; in that case the key is not written at all, rather than written as null.
		if (mSelectedDevAddr!=null)
			bundle.putString("mSelectedDevAddr",mSelectedDevAddr);
		bundle.putString("etcOrderId",etcOrderId);
		bundle.putString("orderTime",orderTime);
		bundle.putString("ordermoney",ordermoney);
		bundle.putString("etcCardNo",etcCardNo);
		bundle.putString("vehiclePlateNo",vehiclePlateNo);
		bundle.putString("cardBalance",cardBalance);
		bundle.putString("memberId",memberId);

		// The first field of the record is reused as the int "tags" extra, so it has to be numeric
		// text.
		bundle.putInt("tags",Integer.parseInt(notusedstatus));

		Intent intentetc;
		intentetc = new Intent(context,FKEtcOrderActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed because the receiver's Context is not an Activity.
		intentetc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentetc.putExtras(bundle);
		context.startActivity(intentetc);

	}
}
