package com.bradafen.wallet.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/** 通讯录联系人(赠送福卡时选择) */
public class Person implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String number;
	private transient Bitmap photo;// 头像不随Intent传递

	public Person(String name, String number, Bitmap photo) {
		this.name = name;
		this.number = number;
		this.photo = photo;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public Bitmap getPhoto() {
		return photo;
	}
}
