/*
 * Serializable pairing of a name with an int count. Both are set in the constructor and can be
 * changed afterwards through setters, with no validation of either value.
 */
package com.bradafen.etcsdk.bean;

import java.io.Serializable;

public class ItemCount implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private int count;

	public ItemCount(String name, int count) {
		super();
		this.name = name;
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

}
