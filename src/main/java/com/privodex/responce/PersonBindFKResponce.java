/*
 * Adds a name and a userId string to the base response, readable only through getters.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class PersonBindFKResponce extends ResponceBaseEntity {

	private String name;
	private String userId;
	
	public String getName() {
		return name;
	}

	public String getUserId() {
		return userId;
	}

}
