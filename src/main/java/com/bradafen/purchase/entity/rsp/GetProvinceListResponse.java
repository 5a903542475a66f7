/*
 * Response holder with an int fid and an ArrayList of ProvinceList entries, both set and read back
 * unchanged.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

import java.util.ArrayList;

public class GetProvinceListResponse extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so it reads 0 when never set rather than null.
	 */
	private int fid;
	private ArrayList<ProvinceList> provinceList;

	public int getFid() {
		return fid;
	}

	public ArrayList<ProvinceList> getProvinceList() {
		return provinceList;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setProvinceList(ArrayList<ProvinceList> provinceList) {
		this.provinceList = provinceList;
	}

}
