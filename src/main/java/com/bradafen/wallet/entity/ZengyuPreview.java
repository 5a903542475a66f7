/*
 * Holds four strings: blessings text, a card face value, and greeting music and picture URLs.
 * There is no constructor with arguments, so every field is null until its setter runs, and
 * nothing here checks the values. It is Serializable with no declared UID.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;

public class ZengyuPreview implements Serializable {
	private String blessings;
	private String cardFace;
	private String greetMusicUrl;
	private String greetPicUrl;

	public String getBlessings() {
		return blessings;
	}

	public String getCardFace() {
		return cardFace;
	}

	public String getGreetMusicUrl() {
		return greetMusicUrl;
	}

	public String getGreetPicUrl() {
		return greetPicUrl;
	}

	public void setBlessings(String blessings) {
		this.blessings = blessings;
	}

	public void setCardFace(String cardFace) {
		this.cardFace = cardFace;
	}

	public void setGreetMusicUrl(String greetMusicUrl) {
		this.greetMusicUrl = greetMusicUrl;
	}

	public void setGreetPicUrl(String greetPicUrl) {
		this.greetPicUrl = greetPicUrl;
	}

}
