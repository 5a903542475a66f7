package com.bradafen.wallet.entity;

import java.io.Serializable;

/** 一条意见反馈 */
public class Infos implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String recordTime;// yyyyMMddHHmmss

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getRecordTime() {
		return recordTime;
	}
}
