/*
 * Describes a card style entry with its name, picture and page addresses, card type, id,
 * description, style type id and style type name, plus a nested list of CardStyleInfo entries.
 * CardStyleListResponse holds lists of these. All scalar values are Strings stored as given. The
 * class defines no toString, so printing it shows only Object's class-name-and-hash form.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;
import java.util.ArrayList;

public class CardStyleList implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cardName ;//卡样式class
    private String cardPicUrl;//卡样式图片 
    private String cardType;//卡类型 
    private String cardUrl;//卡样式url 
    private String id;//卡样式id 
    private String styleDescription;//卡样式描述 
    private String styleTypeId;//卡样式类型id 
    private String styleTypeName;// 卡样式类型名称 
    /**
     * Null until set. The getter returns this list itself, so changes made through it show up in
     * this object. Because ArrayList and CardStyleInfo are both Serializable, the nested list
     * serializes along with its parent.
     */
    private ArrayList<CardStyleInfo> cardStyleInfoRsp ;
    
	public String getCardName() {
		return cardName;
	}
	public String getCardPicUrl() {
		return cardPicUrl;
	}
	public ArrayList<CardStyleInfo> getCardStyleInfoRsp() {
		return cardStyleInfoRsp;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCardUrl() {
		return cardUrl;
	}
	public String getId() {
		return id;
	}
	public String getStyleDescription() {
		return styleDescription;
	}
	public String getStyleTypeId() {
		return styleTypeId;
	}
	public String getStyleTypeName() {
		return styleTypeName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public void setCardPicUrl(String cardPicUrl) {
		this.cardPicUrl = cardPicUrl;
	}
	public void setCardStyleInfoRsp(ArrayList<CardStyleInfo> cardStyleInfoRsp) {
		this.cardStyleInfoRsp = cardStyleInfoRsp;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCardUrl(String cardUrl) {
		this.cardUrl = cardUrl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setStyleDescription(String styleDescription) {
		this.styleDescription = styleDescription;
	}
	public void setStyleTypeId(String styleTypeId) {
		this.styleTypeId = styleTypeId;
	}
	public void setStyleTypeName(String styleTypeName) {
		this.styleTypeName = styleTypeName;
	} 
    
	
}
