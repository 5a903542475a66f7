/*
 * Holds one bill record in public mutable fields, filled either field by field through the first
 * constructor or by copying another Bill.
 */
package com.bradafen.wallet.entity;

/**
 * Bill Entity
 */
public class Bill {
	public int id;
	public String title;
	public String sum;
	public long date;
	public String status;
	
	public Bill(int id,String title, String sum, long date, String status){
		this.id = id;
		this.title = title;
		this.sum = sum;
		this.date = date;
		this.status = status;
	}
	
	public Bill(Bill b){
		// A null source returns early, leaving id and date at 0 and the three strings null.
		if(b == null)return;
		this.id = b.id;
		this.title = b.title;
		this.sum = b.sum;
		this.date = b.date;
		this.status = b.status;
	}
	
}
