/*
 * Wraps a single order-detail reply. The outer type adds one nested Data record to the inherited
 * response code and description. Data holds the order header, delivery, pricing and invoice
 * fields, plus the list of line items. Callers read getData() and then the fields they need, and
 * data stays null until setData is called. Both toString methods build label=value text for
 * logging, and the outer one embeds the inner one's text.
 */
package com.bradafen.wallet.response.entity;

import com.bradafen.wallet.request.entity.FukaOrderItem;

import java.io.Serializable;
import java.util.List;

/**
 * @Title: 查询订单信息
 * @Package com.bradafen.wallet.response.entity
 */
public class OrderBusinessRsp extends ResponseBaseEntity {

	/**
	 * This is the fixed serialization version. Changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4330846039391337917L;
	/**
	 * Stays null until setData runs, and in that case toString prints data=null.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// String concatenation calls data.toString() when data is non-null, so the whole nested
		// record appears in the text. getRespCode and getRespDesc come from the parent type.
		return "QueryOrdersRsp [ data=" + data + "," +
				" getRespCode()="+ getRespCode()  +", getRespDesc()=" + getRespDesc() + "]";
	}

	/**
	 * Being a static nested class, it can be built and deserialized without an outer instance.
	 * Java serialization of a Data also needs lines and its FukaOrderItem elements to be
	 * serializable.
	 */
	public static class Data implements Serializable{
		private static final long serialVersionUID = 1L;
		private String orderCode; //订单编码
		/**
		 * The amount fields use boxed Float, so they can be null when absent. Unboxing a null into
		 * a primitive float, for example when copying into PageData, throws NullPointerException.
		 */
		private Float cardTotalPrice;//卡商品总价
		/**
		 * A primitive int that is never set reads as 0, which matches neither listed code 1 nor 2.
		 */
		private int payMode;		//支付方式1-易付宝支付 2-易付支
		private int deliverMode;		//交付方式1-邮寄 2-自提
		private String deliverAddress;			//交付地址
		private Float deliverFee;			//运费
		private String deliverNo;			//快递单号
		/**
		 * The unset value 0 is also the "awaiting receipt" code, so an absent value cannot be told
		 * apart from that state.
		 */
		private int deliverStatus;			//交付状态0待收货1-已发货 2-已收货
		private String orderDate;			//订单日期
		private String companyName;			//公司名称
		private String linkMan;				//联系人
		private String mobile;				//手机号
		private String address;				//地址
		private Float cost;					//总价
		private Float serviceCharge;			//服务费用
		/**
		 * The unset value 0 coincides with the "awaiting payment" code, so a record that never had
		 * this set reads as awaiting payment.
		 */
		private int orderStatus;			//订单状态0-待付款 1-交易成功 2-交易关闭
		private int payStatus;				//支付状态0待支付 1已支付 2退款中 3已退款
		/**
		 * The existing comment lists codes 0 to 3, and nothing here rejects any other int.
		 */
		private int orderType;			//运营商0-移动 1-联通 2-电信 3-电渠
		/**
		 * Stored and returned by reference, so changes made through getLines() alter this record's
		 * list.
		 */
		private List<FukaOrderItem> lines; //订单明细
		private String invoiceTitle;//发票抬头
		private String remark;          //备注信息
		private String selfPointName;   //自提点名称
		private String invoiceContent;	//发票内容
		private String province;	//省份
		private String city;	//城市

        public String getInvoicePrice() {
            return InvoicePrice;
        }

        public void setInvoicePrice(String invoicePrice) {
            InvoicePrice = invoicePrice;
        }

        /**
         * The field starts with a capital I, but the accessors derive the property name
         * invoicePrice. A mapper that works from fields and one that works from accessors
         * therefore name it differently.
         */
        private String InvoicePrice;//发票金额

		public String getOrderCode() {
			return orderCode;
		}

		public void setOrderCode(String orderCode) {
			this.orderCode = orderCode;
		}

		public Float getCardTotalPrice() {
			return cardTotalPrice;
		}

		public void setCardTotalPrice(Float cardTotalPrice) {
			this.cardTotalPrice = cardTotalPrice;
		}

		public int getPayMode() {
			return payMode;
		}

		public void setPayMode(int payMode) {
			this.payMode = payMode;
		}

		public int getDeliverMode() {
			return deliverMode;
		}

		public void setDeliverMode(int deliverMode) {
			this.deliverMode = deliverMode;
		}

		public String getDeliverAddress() {
			return deliverAddress;
		}

		public void setDeliverAddress(String deliverAddress) {
			this.deliverAddress = deliverAddress;
		}

		public Float getDeliverFee() {
			return deliverFee;
		}

		public void setDeliverFee(Float deliverFee) {
			this.deliverFee = deliverFee;
		}

		public String getDeliverNo() {
			return deliverNo;
		}

		public void setDeliverNo(String deliverNo) {
			this.deliverNo = deliverNo;
		}

		public int getDeliverStatus() {
			return deliverStatus;
		}

		public void setDeliverStatus(int deliverStatus) {
			this.deliverStatus = deliverStatus;
		}

		public String getOrderDate() {
			return orderDate;
		}

		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public String getLinkMan() {
			return linkMan;
		}

		public void setLinkMan(String linkMan) {
			this.linkMan = linkMan;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Float getCost() {
			return cost;
		}

		public void setCost(Float cost) {
			this.cost = cost;
		}

		public Float getServiceCharge() {
			return serviceCharge;
		}

		public void setServiceCharge(Float serviceCharge) {
			this.serviceCharge = serviceCharge;
		}

		public int getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}

		public int getPayStatus() {
			return payStatus;
		}

		public void setPayStatus(int payStatus) {
			this.payStatus = payStatus;
		}

		public int getOrderType() {
			return orderType;
		}

		public void setOrderType(int orderType) {
			this.orderType = orderType;
		}

		public List<FukaOrderItem> getLines() {
			return lines;
		}

		public void setLines(List<FukaOrderItem> lines) {
			this.lines = lines;
		}


		public String getInvoiceTitle() {
			return invoiceTitle;
		}

		public void setInvoiceTitle(String invoiceTitle) {
			this.invoiceTitle = invoiceTitle;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getSelfPointName() {
			return selfPointName;
		}

		public void setSelfPointName(String selfPointName) {
			this.selfPointName = selfPointName;
		}

		public String getInvoiceContent() {
			return invoiceContent;
		}

		public void setInvoiceContent(String invoiceContent) {
			this.invoiceContent = invoiceContent;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		@Override
		public String toString() {
			// Lists the fields from orderCode through city in declaration order. The lines entry
			// is rendered by the list's own toString.
			return "Data [orderCode=" + orderCode + ", cardTotalPrice=" + cardTotalPrice + ", payMode=" + payMode
					+ ", deliverMode=" + deliverMode + ", deliverAddress=" + deliverAddress + ", deliverFee="
					+ deliverFee + ", deliverNo=" + deliverNo + ", deliverStatus=" + deliverStatus + ", orderDate="
					+ orderDate + ", companyName=" + companyName + ", linkMan=" + linkMan + ", mobile=" + mobile
					+ ", address=" + address + ", cost=" + cost + ", serviceCharge=" + serviceCharge + ", orderStatus="
					+ orderStatus + ", payStatus=" + payStatus + ", orderType=" + orderType + ", lines=" + lines
					+ ", invoiceTitle=" + invoiceTitle + ", remark=" + remark + ", selfPointName=" + selfPointName
					+ ", invoiceContent=" + invoiceContent + ", province=" + province + ", city=" + city + "]";
		}
	}
}
