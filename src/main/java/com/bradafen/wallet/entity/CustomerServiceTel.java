/*
 * Holds a contact entry of id, name, phone and address, and supplies a fixed directory of such
 * entries. The static getAddresss2 builds nineteen entries with the three-argument constructor, so
 * every listed entry has a null id. Callers then read the entries through the getters. The class
 * is Serializable with a pinned serialVersionUID, and toString prints all four fields for logging.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerServiceTel implements Serializable {

	/**
	 * Pinned so the serialization identity does not come from the computed default, which would
	 * shift with any change to the class members.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String phone;

	private String address;

	/**
	 * Leaves all four fields null, for callers or frameworks that fill the object through setters.
	 */
	public CustomerServiceTel() {
		super();
	}

	/**
	 * Leaves id null; this is the form getAddresss2 uses for every entry it builds.
	 */
	public CustomerServiceTel(String name, String phone, String address) {
		super();
		this.name = name;
		this.phone = phone;
		this.address = address;
	}

	public CustomerServiceTel(String id, String name, String phone, String address) {
		super();
		this.id = id;
		this.name = name;
		this.phone = phone;
		this.address = address;
	}

	/**
	 * Builds a fresh ArrayList on each call, so a caller may add to or remove from the result
	 * without affecting later calls. Each phone string starts with a text label, and some hold two
	 * numbers separated by spaces, so callers that need a bare number must strip and split the
	 * text themselves.
	 */
	public static List<CustomerServiceTel> getAddresss2() {
		List<CustomerServiceTel> list = new ArrayList<CustomerServiceTel>();
		list.add(new CustomerServiceTel("第一销售中心", "电话：010-00000001  400-000-0000",
				"地址：示例区示例路1号"));
		list.add(new CustomerServiceTel("第二销售中心", "电话：010-00000002  400-000-0000",
				"地址：示例区示例路2号"));
		list.add(new CustomerServiceTel("第三销售中心（全年无休）", "电话：010-00000003  400-000-0000",
				"地址：示例区示例路3号"));
		list.add(new CustomerServiceTel("第四销售中心", "电话：010-00000004  400-000-0000",
				"地址：示例区示例路4号"));
		list.add(new CustomerServiceTel("第五销售中心", "电话：010-00000005  400-000-0000",
				"地址：示例区示例路5号"));
		list.add(new CustomerServiceTel("第六销售中心", "电话：010-00000006  400-000-0000",
				"地址：示例区示例路6号"));
		list.add(new CustomerServiceTel("第七销售中心", "电话：010-00000007  400-000-0000",
				"地址：示例区示例路7号"));
		list.add(new CustomerServiceTel("第八销售中心", "电话：010-00000008  400-000-0000",
				"地址：示例区示例路8号"));
		list.add(new CustomerServiceTel("第九销售中心", "电话：400-000-0000",
				"地址：示例区示例路9号"));
		list.add(new CustomerServiceTel("第十销售中心", "电话：400-000-0000",
				"地址：示例区示例路10号"));
		list.add(new CustomerServiceTel("第十一销售中心", "电话：400-000-0000",
				"地址：示例区示例路11号"));
		list.add(new CustomerServiceTel("第一分公司", "电话：0000-00000012",
				"地址：示例市示例区示例路12号"));
		list.add(new CustomerServiceTel("第二分公司", "电话：0000-00000013",
				"地址：示例市示例区示例路13号"));
		list.add(new CustomerServiceTel("第三分公司", "电话：0000-00000014",
				"地址：示例市示例区示例路14号"));
		list.add(new CustomerServiceTel("第四分公司", "电话：0000-00000015",
				"地址：示例市示例区示例路15号"));
		list.add(new CustomerServiceTel("第五分公司", "电话：0000-00000016",
				"地址：示例市示例区示例路16号"));
		list.add(new CustomerServiceTel("第六分公司", "电话：0000-00000017",
				"地址：示例市示例区示例路17号"));
		list.add(new CustomerServiceTel("第七分公司", "电话：0000-00000018",
				"地址：示例市示例区示例路18号"));
		list.add(new CustomerServiceTel("第八分公司", "电话：0000-00000019",
				"地址：示例市示例区示例路19号"));
		return list;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String toString() {
		return "CustomerServiceTel [id=" + id + ", name=" + name + ", phone=" + phone + ", address=" + address + "]";
	}

}
