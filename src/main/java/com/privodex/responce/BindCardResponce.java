/*
 * Adds the misc and msgExt strings to the base response, each readable only through a getter.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class BindCardResponce extends ResponceBaseEntity {

	private String misc;
	private String msgExt;

	public String getMisc() {
		return misc;
	}

	public String getMsgExt() {
		return msgExt;
	}

}
