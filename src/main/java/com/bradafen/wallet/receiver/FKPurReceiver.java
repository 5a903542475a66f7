/*
 * Routes SDK broadcasts by the int extra "code" to wallet screens. Code 1 opens login and code 2
 * builds purchase parameters and opens the order screen. Codes 3 and 33 open pay-password setup
 * with returnTag 7 or 0, codes 4 and 44 forward name and idNo to two different verification
 * screens, and code 6 opens phone lookup with findType 2. Code 0 only logs, and unlisted codes do
 * nothing. Each launch sets FLAG_ACTIVITY_NEW_TASK because a receiver context has no activity
 * task, and one Bundle created up front carries the extras for the branches that use it.
 */
package com.bradafen.wallet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradafen.baselib.util.Logger;
import com.bradafen.wallet.cert.FKMemberCertNameActivity;
import com.bradafen.wallet.cert.FKPaymentAccountActivity;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.person.FKPhoneFindActivity;
import com.bradafen.wallet.person.FKSetPayPwdActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;

public class FKPurReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 is the fallback, so a broadcast without "code" matches no branch.
		int code = intent.getIntExtra("code", -1);
		Bundle bundles = new Bundle();
		if (code == 0) {
			Logger.logInfo("退出SDK");
		}else if(code == 1){
			Logger.logInfo("更改登录状态");
			Intent loginIntent = new Intent(context, FKLoginActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(loginIntent);
		}else if(code == 2){
			int isPerson = intent.getIntExtra("person", 0);
			String orderId = intent.getStringExtra("orderId");
			Logger.logInfo("去支付");
			// Amounts arrive as floats and are rounded to the nearest whole number before being
			// stored as text; e.g. total 12.5 becomes "13" and rateF 0.4 becomes "0".
			float total = intent.getFloatExtra("total", 0);
			float rateF = intent.getFloatExtra("rateF", 0);
			// Both BuyCardParam and HtmlCallEtcBuy get the same rounded amounts, and etcBuy copies
			// isPerson from buyCardParam so the two agree; flags 5 matches the "tags" value put
			// below.
			BuyCardParam buyCardParam = new BuyCardParam();
			buyCardParam.setIsPerson(isPerson);
			buyCardParam.setFlags(5);
			buyCardParam.setRateMoeny(""+Math.round(rateF));
			buyCardParam.setMerchantOrderAmt(""+Math.round(total));
			HtmlCallEtcBuy etcBuy = new HtmlCallEtcBuy();
			etcBuy.setRateMoeny(""+Math.round(rateF));
			etcBuy.setMerchantOrderAmt(""+Math.round(total));
			etcBuy.setMerchantOrderId(orderId);
			// The same order id serves as both the merchant order id and the pay parent id.
			etcBuy.setPayParentId(orderId);	
			etcBuy.setPerson(buyCardParam.getIsPerson());
			bundles.putInt("tags", 5);
			bundles.putString("qufens", "buycard");
			// putSerializable accepts only Serializable values, so HtmlCallEtcBuy has to implement
			// it just as BuyCardParam does.
			bundles.putSerializable("callEtcBuy", etcBuy);
			bundles.putSerializable("buyCardParam", buyCardParam);
			Intent loginIntent = new Intent(context, FKEtcOrderActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			loginIntent.putExtras(bundles);
			context.startActivity(loginIntent);
			
		}else if(code == 3){
			Logger.logInfo("开通支付");
			// returnTag 7 here, against 0 in the code 33 branch, is the only difference between
			// the two pay-password launches.
			bundles.putInt("returnTag", 7);
			Intent loginIntent = new Intent(context, FKSetPayPwdActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			loginIntent.putExtras(bundles);
			context.startActivity(loginIntent);
		}else if(code == 4){
			Logger.logInfo("去实名");
			String name = intent.getStringExtra("name");
			String idNo = intent.getStringExtra("idNo");
			// getStringExtra yields null for an absent extra, and name and idNo are passed on
			// unchanged, nulls included.
			Intent loginIntent = new Intent(context, FKPaymentAccountActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			loginIntent.putExtra("name", name);
			loginIntent.putExtra("idNo", idNo);
			// These extras go straight onto the Intent; the shared Bundle is not used on this
			// path.
			loginIntent.putExtra("returnTag", 7);
			context.startActivity(loginIntent);
		}else if(code == 6){
			bundles.putInt("findType", 2);
			Intent phoneIntent = new Intent(context, FKPhoneFindActivity.class);
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			phoneIntent.putExtras(bundles);
			context.startActivity(phoneIntent);
		}else if(code == 33){
			Logger.logInfo("开通支付");
			bundles.putInt("returnTag", 0);
			Intent loginIntent = new Intent(context, FKSetPayPwdActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			loginIntent.putExtras(bundles);
			context.startActivity(loginIntent);
		}else if(code == 44){
			Logger.logInfo("会员实名");
			String name = intent.getStringExtra("name");
			String idNo = intent.getStringExtra("idNo");
			Intent loginIntent = new Intent(context, FKMemberCertNameActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			loginIntent.putExtra("name", name);
			loginIntent.putExtra("idNo", idNo);
			// isRegName 8 and the FKMemberCertNameActivity target set this branch apart from code
			// 4, which sends the same name and idNo with returnTag 7.
			loginIntent.putExtra("isRegName",8);//跳入控件开通实名页面
			context.startActivity(loginIntent);
		}
	}
}
