package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

import java.util.ArrayList;

/** 意见反馈列表返回 */
public class MyFeedBackListResponce extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private int totalNum;
	private ArrayList<Infos> infos;

	public int getTotalNum() {
		return totalNum;
	}

	public ArrayList<Infos> getInfos() {
		return infos;
	}
}
