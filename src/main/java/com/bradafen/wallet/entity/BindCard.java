/*
 * Carries a user id and card number as a request object; its base is given the shared request
 * version and the fixed name "BindYFCard.Req".
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class BindCard extends RequestBaseEntity {
	/**
	 *  UserId	    用户ID		是
	
		CardNo	    卡号		是
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String cardNo;
	
   /**
    * Both constructors pass the same name, so an instance built empty and then filled by setters
    * matches one built with arguments.
    */
   public  BindCard() {
		super(AppConstants.REQUEST_VERSION, "BindYFCard.Req");
	}	
   public BindCard(String userId,String cardNo) {
		super(AppConstants.REQUEST_VERSION, "BindYFCard.Req");
this.userId=userId;
this.cardNo=cardNo;
}
public String getCardNo() {
 return cardNo;
}
public String getUserId() {
  return userId;
}
public void setCardNo(String cardNo) {
   this.cardNo = cardNo;
}
public void setUserId(String userId) {
   this.userId = userId;
}

}
