/*
 * Request object for the "GetYFCardBillInfo.Req" call, describing one page of a card's bill query
 * by card number, start and end dates, page size and current page.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class CardTransDetailCardDetail extends RequestBaseEntity {

	/**
	 *  cardNumber  String  卡号
		startDate   String  查询开始时间 	
		endDate     String  查询结束时间
		pageSize    String  每页记录数
		currentPage String  当前页
	 */
	private static final long serialVersionUID = 1L;
   /**
    * All five values are strings with no format checks, so the dates and page numbers are held as
    * whatever text the setters received.
    */
   private String cardNumber;
   private String startDate;
   private String endDate;
   private String pageSize;
   private String currentPage;
  
   /**
    * Only a no-argument constructor exists, so every field is null until its setter runs.
    */
   public CardTransDetailCardDetail() {
	super(AppConstants.REQUEST_VERSION, "GetYFCardBillInfo.Req");
}
   public String getCardNumber() {
	   return cardNumber;
   }
   public String getCurrentPage() {
	   return currentPage;
   }
   public String getEndDate() {
	   return endDate;
   }
   public String getPageSize() {
	   return pageSize;
   }
   public String getStartDate() {
	   return startDate;
   }
   public void setCardNumber(String cardNumber) {
	   this.cardNumber = cardNumber;
   }
   public void setCurrentPage(String currentPage) {
	   this.currentPage = currentPage;
   }
   public void setEndDate(String endDate) {
	   this.endDate = endDate;
   }
   public void setPageSize(String pageSize) {
	   this.pageSize = pageSize;
   }
   public void setStartDate(String startDate) {
	   this.startDate = startDate;
   }
	
}
