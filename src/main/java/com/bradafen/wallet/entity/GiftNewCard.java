package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

import java.util.ArrayList;

/** 赠送电子福卡(GiftFukaEnv)与祝福语(Blessing)请求 */
public class GiftNewCard extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String mobile;
	private String name;// 红包名称
	private String giftNum;// 赠送张数
	private String type;// 1:短信赠送 2:微信赠送
	private String cardFace;// 面值
	private String peopleNum;// 领取人数
	private String blessings;// 祝福语
	private String pwd;// 支付密码
	private String fromUser;
	private String toUser;
	private String userName;
	private String notifyPhone;// 短信通知的手机号
	private String deviceFinger;
	private ArrayList<Cards> cardList;

	public GiftNewCard(String application) {
		super(AppConstants.REQUEST_VERSION, application);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCardFace(String cardFace) {
		this.cardFace = cardFace;
	}

	public void setPeopleNum(String peopleNum) {
		this.peopleNum = peopleNum;
	}

	public void setBlessings(String blessings) {
		this.blessings = blessings;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setNotifyPhone(String notifyPhone) {
		this.notifyPhone = notifyPhone;
	}

	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}

	public void setCardList(ArrayList<Cards> cardList) {
		this.cardList = cardList;
	}
}
