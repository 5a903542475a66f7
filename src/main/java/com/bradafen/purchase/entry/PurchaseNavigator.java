package com.bradafen.purchase.entry;

import android.app.Activity;
import android.content.Intent;

import com.bradafen.purchase.act.butvirtual.FKChoseCardActivity;
import com.bradafen.purchase.act.buyentity.FKBuyTheCardActivity;
import com.bradafen.purchase.activity.FKSelectPurchaseMoneyActivity;
import com.bradafen.purchase.activity.PurAddNewCardActivity;
import com.bradafen.purchase.transform.PurchaseConfig;

/**
 * 购卡模块入口: 写入登录用户信息并打开对应页面
 */
public class PurchaseNavigator {

	/** 购买福卡(个人/企业) */
	public static final int BUY_CARD = 0;
	/** 申领实体卡 */
	public static final int ENTITY_CARD = 1;
	/** 新增电子卡 */
	public static final int ADD_E_CARD = 2;
	/** 申领电子卡(主题选择) */
	public static final int E_CARD = 3;

	/**
	 * @param index 页面, 其他值(如-1)只写入用户信息
	 */
	public static void start(Activity activity, int index, PurchaseParams params) {
		if (params != null) {
			PurchaseConfig.mobile = params.getMobile();
			PurchaseConfig.userId = params.getUserId();
			PurchaseConfig.realNameFlag = params.getCertStatus() != null ? params.getCertStatus() : "0";
			PurchaseConfig.payAccountFlag = params.getPayStatus() != null ? params.getPayStatus() : "0";
		}
		Class<?> target;
		switch (index) {
			case BUY_CARD:
				target = FKBuyTheCardActivity.class;
				break;
			case ENTITY_CARD:
				target = FKSelectPurchaseMoneyActivity.class;
				break;
			case ADD_E_CARD:
				target = PurAddNewCardActivity.class;
				break;
			case E_CARD:
				target = FKChoseCardActivity.class;
				break;
			default:
				return;
		}
		activity.startActivity(new Intent(activity, target));
	}
}
