/*
 * Describes a service point by id, name, phone and address, and provides a fixed list of 19 such
 * points through getAddresss2. The class is serializable, and its private fields are set through
 * the constructors or setters.
 */
package com.bradafen.purchase.entity.req;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerServiceTel implements Serializable{
	/**
	 * Fixed at 1 so serialized instances remain compatible while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String phone;    	//联系电话
	private String address;		//地址

	public CustomerServiceTel() {
		super();
	}

	public CustomerServiceTel(String id, String name, String phone, String address) {
		super();
		this.id = id;
		this.name = name;
		this.phone = phone;
		this.address = address;
	}
	/**
	 * Leaves id null; every entry in getAddresss2 is built with this constructor, so none of them
	 * carries an id.
	 */
	public CustomerServiceTel(String name, String phone, String address) {
		super();
		this.name = name;
		this.phone = phone;
		this.address = address;
	}
	/**
	 * Phone and address values are display text that already include their 电话： and 地址： labels, and
	 * entries 01 to 08 hold two numbers separated by two spaces, so a caller wanting a dialable
	 * number must strip the label and split first. A new list is built on every call.
	 */
	public static List<CustomerServiceTel> getAddresss2(){
		List<CustomerServiceTel> list=new ArrayList<CustomerServiceTel>();
		list.add(new CustomerServiceTel("示例网点01","电话：000-00000001  400-000-0000","地址：示例路1号"));
		list.add(new CustomerServiceTel("示例网点02","电话：000-00000002  400-000-0000","地址：示例路2号"));
		list.add(new CustomerServiceTel("示例网点03","电话：000-00000003  400-000-0000","地址：示例路3号"));
		list.add(new CustomerServiceTel("示例网点04","电话：000-00000004  400-000-0000","地址：示例路4号"));
		list.add(new CustomerServiceTel("示例网点05","电话：000-00000005  400-000-0000","地址：示例路5号"));
		list.add(new CustomerServiceTel("示例网点06","电话：000-00000006  400-000-0000","地址：示例路6号"));
		list.add(new CustomerServiceTel("示例网点07","电话：000-00000007  400-000-0000","地址：示例路7号"));
		list.add(new CustomerServiceTel("示例网点08","电话：000-00000008  400-000-0000","地址：示例路8号"));
		list.add(new CustomerServiceTel("示例网点09","电话：400-000-0000","地址：示例路9号"));
		list.add(new CustomerServiceTel("示例网点10","电话：400-000-0000","地址：示例路10号"));
		list.add(new CustomerServiceTel("示例网点11","电话：400-000-0000","地址：示例路11号"));

		list.add(new CustomerServiceTel("示例网点12","电话：000-00000009","地址：示例路12号"));
		list.add(new CustomerServiceTel("示例网点13","电话：000-00000010","地址：示例路13号"));
		list.add(new CustomerServiceTel("示例网点14","电话：000-00000011","地址：示例路14号"));
		list.add(new CustomerServiceTel("示例网点15","电话：000-00000012","地址：示例路15号"));
		list.add(new CustomerServiceTel("示例网点16","电话：000-00000013","地址：示例路16号"));
		list.add(new CustomerServiceTel("示例网点17","电话：000-00000014","地址：示例路17号"));
		list.add(new CustomerServiceTel("示例网点18","电话：000-00000015","地址：示例路18号"));
		list.add(new CustomerServiceTel("示例网点19","电话：000-00000016","地址：示例路19号"));

		return list;
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public String toString() {
		return "CustomerServiceTel [id=" + id + ", name=" + name + ", phone="
				+ phone + ", address=" + address + "]";
	}

}
