/*
 * Request object for the "GetCardInfo.Req" call, carrying a user id and card number that are given
 * to the constructor or set later.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class CardDetail extends RequestBaseEntity {
	/*
	 * UserId   用是户ID                                                             是
		CardNo   卡号                                                                是
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
    private String cardNo;
    /**
     * Leaves userId and cardNo null; both constructors give the base the shared version and the
     * same request name.
     */
    public CardDetail() {
    	super(AppConstants.REQUEST_VERSION, "GetCardInfo.Req");
	}
    public CardDetail(String userId, String cardNo) {
    	super(AppConstants.REQUEST_VERSION, "GetCardInfo.Req");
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
