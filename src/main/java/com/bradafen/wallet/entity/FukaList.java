package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

import java.util.List;

/** 福卡列表请求 */
public class FukaList extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String mobile;
	private String type;// 0:全部 1:电子卡 2:实体卡
	private String recordId;
	private String merchantId;
	private String isFilter;
	private String isDefault;
	private String ownCard;
	private String registerNameCard;
	private List<String> filterCardBin;// 需过滤的卡bin

	public FukaList(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	/** @param filter 是否按条件过滤(GetFKCardListFilter) */
	public FukaList(boolean filter) {
		super(AppConstants.REQUEST_VERSION, filter ? "GetFKCardListFilter.Req" : "GetFKCardList.Req");
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setIsFilter(String isFilter) {
		this.isFilter = isFilter;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setOwnCard(String ownCard) {
		this.ownCard = ownCard;
	}

	public void setRegisterNameCard(String registerNameCard) {
		this.registerNameCard = registerNameCard;
	}

	public void setFilterCardBin(List<String> filterCardBin) {
		this.filterCardBin = filterCardBin;
	}
}
