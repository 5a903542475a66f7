/*
 * Adds a cacheId and the misc and msgExt strings to the base response, each readable only through
 * a getter.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class SendSmsBindCardResponce extends ResponceBaseEntity {

	private String cacheId;
	private String misc;
	private String msgExt;

	public String getCacheId() {
		return cacheId;
	}

	public String getMisc() {
		return misc;
	}

	public String getMsgExt() {
		return msgExt;
	}

}
