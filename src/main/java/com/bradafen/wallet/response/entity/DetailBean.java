/*
 * Holds the notice sent after someone else successfully tops up a customer's card: who paid, card
 * number, amount, order and outcome, all as text. It is built from nine values or copied from
 * another instance, then read and changed through accessors.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class DetailBean extends ResponseBaseEntity implements Serializable{
//	其他人给客户充值成功后的通知信息
		String data;//通知信息
		String phone;//手机号
		String name;//充值人姓名
		String money;//卡内金额
		String date;//充值时间
		String orderId;//订单号
		String ecardNo;//	卡号
		String clientPhone;//	客户手机号
		String status;//		Y:充值成功 N:充值失败
		/**
		 * Copies all nine fields from the given bean. A null source is ignored, which leaves every
		 * field null. Only this constructor and the nine-value one are declared, so callers must
		 * supply one or the other.
		 */
		public DetailBean(DetailBean bean) {
			super();
			// Returning right after super() lets a null argument yield an empty bean instead of a
			// NullPointerException.
			if(bean == null) return;
			this.data = bean.data;
			this.phone = bean.phone;
			this.name = bean.name;
			this.money = bean.money;
			this.date = bean.date;
			this.orderId = bean.orderId;
			this.ecardNo = bean.ecardNo;
			this.clientPhone = bean.clientPhone;
			this.status = bean.status;
		}
		/**
		 * 
		 * @param data	通知信息
		 * @param phone	手机号
		 * @param name	充值人姓名
		 * @param money	卡内金额
		 * @param date	充值时间
		 * @param orderId	订单号
		 * @param ecardNo	卡号
		 * @param clientPhone	客户手机号
		 * @param status		Y:充值成功 N:充值失败
		 */
		public DetailBean(String data, String phone, String name, String money,
				String date, String orderId, String ecardNo,
				String clientPhone, String status) {
			// Stores the arguments exactly as given, with no checks, so null or empty values pass
			// through unchanged.
			super();
			this.data = data;
			this.phone = phone;
			this.name = name;
			this.money = money;
			this.date = date;
			this.orderId = orderId;
			this.ecardNo = ecardNo;
			this.clientPhone = clientPhone;
			this.status = status;
		}
		public String getClientPhone() {
			return clientPhone;
		}
		public String getData() {
			return data;
		}
		public String getDate() {
			return date;
		}
		public String getEcardNo() {
			return ecardNo;
		}
		public String getMoney() {
			return money;
		}
		public String getName() {
			return name;
		}
		public String getOrderId() {
			return orderId;
		}
		public String getPhone() {
			return phone;
		}
		public String getStatus() {
			return status;
		}
		public void setClientPhone(String clientPhone) {
			this.clientPhone = clientPhone;
		}
		public void setData(String data) {
			this.data = data;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public void setEcardNo(String ecardNo) {
			this.ecardNo = ecardNo;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		
		
}
