package com.bradafen.wallet.callback;

import com.bradafen.wallet.entity.CardDetailResponce;
import com.bradafen.wallet.entity.FuKa;

public interface CardDetailCallback {
	
	/**
	 * 
	 * @param result 表示请求结果
	 * @param fuKa 表示服务器获取到的卡
	 * @param detail 表示卡的详细信息
	 */
	public void onResult(int result,FuKa fuKa ,CardDetailResponce detail,boolean isLock);
}
