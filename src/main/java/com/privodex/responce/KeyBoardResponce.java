/*
 * Adds a single msgExt string to the base response, readable only through its getter.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class KeyBoardResponce extends ResponceBaseEntity {

	private String msgExt;

	public String getMsgExt() {
		return msgExt;
	}

}
