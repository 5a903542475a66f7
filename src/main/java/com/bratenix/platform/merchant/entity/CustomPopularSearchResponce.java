/*
 * Parses an XML search reply into a list of CustomInfoResponceChildItem rows, a record count and a
 * status flag, all filled in by the constructor. A pull-parser loop routes each start tag by its
 * depth: InfoList creates the list, each row creates an item, and child tags fill that item's
 * fields. On the row's end tag the item is appended to the list. The getters then expose the
 * parsed result.
 */
package com.bratenix.platform.merchant.entity;

import android.text.TextUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CustomPopularSearchResponce implements Serializable{


	/**
	 * Stays null unless an InfoList tag was seen at depth 3 or the setter is called.
	 */
	private ArrayList<CustomInfoResponceChildItem> arrayCustomPopularSearchResponce;
	private String recordCountCustomPopularSearchResponce;

	private static final long serialVersionUID = 1L;
	public static String tag="entity";
	/**
	 * Set to "1" when parsing begins on usable input and to "2" for empty input, input containing
	 * "Error", or a parse or read failure.
	 */
	private String status;
	public CustomPopularSearchResponce(String xml){
		if (TextUtils.isEmpty(xml)) {

		}
		status="2";
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser =factory.newPullParser();
			// For this input no parser input is set, so the status stays "2".
			if (TextUtils.isEmpty(xml)||xml.contains("Error")) {
				status="2";

			}else {
				status="1";
				parser.setInput(new StringReader(xml));
			}
			int eventType=parser.getEventType();
			CustomInfoResponceChildItem item=null;
			if (eventType==XmlPullParser.START_DOCUMENT) {
				eventType=parser.next();
			}
			while (eventType!=XmlPullParser.END_DOCUMENT) {
				String name=parser.getName();
				int deaph=parser.getDepth();
				switch (eventType) {

				case XmlPullParser.START_TAG:
					// Depth counts from the root as 1. So a reply shaped
					// root/wrapper/InfoList/row/CustName puts InfoList at 3, row at 4 and its
					// fields at 5.
					switch (deaph) {
					case 3:
						if (name.equals("InfoList")) {
							arrayCustomPopularSearchResponce=new ArrayList<CustomInfoResponceChildItem>();
						}
						break;
					case 4:
						if (name.equals("row")) {
							item=new CustomInfoResponceChildItem();
						}else if (name.equals("recordCount")) {
							// nextText leaves the parser on the matching end tag. The
							// parser.next() at the loop's end then steps past it.
							recordCountCustomPopularSearchResponce=parser.nextText();
							status="1";
						}
						break;

					// Tags at depth 5 assume a row has already created item. Tags not listed here,
					// dis among them, are skipped.
					case 5:
						if (name.equals("CustName")) {
							item.setCustName(parser.nextText());
						}else if(name.equals("Address")){
							item.setAddress(parser.nextText());
						}else if(name.equals("Tel")){
							item.setTel(parser.nextText());
						}else if(name.equals("Pic")){
							item.setPic(parser.nextText());                   
						}else if(name.equals("HTTP")){
							item.setHTTP(parser.nextText());
						}else if(name.equals("Lng")){
							item.setLng(parser.nextText());
						}else if(name.equals("Lat")){
							item.setLat(parser.nextText());
						}else if(name.equals("id")){
							item.setId(parser.nextText());
						}else if(name.equals("isDel")){
							item.setIsDel(parser.nextText());
						}else if(name.equals("NFID")){
							item.setNFID(parser.nextText());
						}else if(name.equals("CityId")){
							item.setCityId(parser.nextText());
						}else if(name.equals("DistrictId")){
							item.setDistrictId(parser.nextText());
						}else if(name.equals("AddTime")){
							item.setAddTime(parser.nextText());
						}
					}
					break;
				case XmlPullParser.TEXT:
					String data=parser.getText();
					break;
				case XmlPullParser.END_TAG:
					// An end tag reports the same depth as its start tag. That is why the row is
					// closed here at depth 4.
					if (deaph==4&&name.equals("row")) {
						arrayCustomPopularSearchResponce.add(item);
						item=null;
					}

				}
				eventType=parser.next();
			}

		} catch (XmlPullParserException e) {
			// Any item or list built before the failure is kept as it was.
			status="2";
			e.printStackTrace();
		} catch (IOException e) {
			status="2";
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the reply had no InfoList at depth 3.
	 */
	public ArrayList<CustomInfoResponceChildItem> getArrayCustomPopularSearchResponce() {
		return arrayCustomPopularSearchResponce;
	}


	/**
	 * @return the recordCountCustomPopularSearchResponce
	 */
	public String getRecordCountCustomPopularSearchResponce() {
		return recordCountCustomPopularSearchResponce;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param arrayCustomPopularSearchResponce the arrayCustomPopularSearchResponce to set
	 */
	public void setArrayCustomPopularSearchResponce(
			ArrayList<CustomInfoResponceChildItem> arrayCustomPopularSearchResponce) {
		this.arrayCustomPopularSearchResponce = arrayCustomPopularSearchResponce;
	}

	/**
	 * @param recordCountCustomPopularSearchResponce the recordCountCustomPopularSearchResponce to set
	 */
	public void setRecordCountCustomPopularSearchResponce(
			String recordCountCustomPopularSearchResponce) {
		this.recordCountCustomPopularSearchResponce = recordCountCustomPopularSearchResponce;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
}
