/*
 * Turns an XML reply into a list of CustomInfoResponceChildItem records plus record and page
 * counts, with all parsing done in the constructor. A pull parser walks the document, and the
 * element depth decides what each tag means. A depth-3 InfoList creates the list, and depth-4 tags
 * carry the counts or open a row. Depth-5 tags fill the current row, and the end of a depth-4 row
 * appends it. A parse or read error is printed, and whatever was filled in up to that point is
 * kept.
 */
package com.bratenix.platform.merchant.entity;

import android.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CustomInfoByMapResponce implements Serializable{
	private static final long serialVersionUID = 1L;
	private ArrayList<CustomInfoResponceChildItem> arrayCustomActionsInfoChilds;
	public static String tag="entity";
	private String recordCount;
	private String pageCount;
	/**
	 * Depth counts from the root as 1, so in
	 * <root><a><InfoList><row><CustName>x</CustName></row></InfoList></a></root> the InfoList is
	 * at 3, row and recordCount at 4, and CustName at 5. Rows are appended only to the list made
	 * by InfoList, so that tag must come before any row closes.
	 */
	public CustomInfoByMapResponce(String xml){
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser =factory.newPullParser();
			parser.setInput(new StringReader(xml));
			int eventType=parser.getEventType();
			CustomInfoResponceChildItem item=null;
			// Steps past the document-start event so the loop begins at the first real tag.
			if (eventType==XmlPullParser.START_DOCUMENT) {
				Log.i(tag, "开始解析 CustomInfoByMapResponce 的数据");
				eventType=parser.next();
			}
			while (eventType!=XmlPullParser.END_DOCUMENT) {
				String name=parser.getName();
				// The depth is read before the switch because getDepth changes as the parser
				// moves, and every branch below keys on this value.
				int deaph=parser.getDepth();
				switch (eventType) {

				case XmlPullParser.START_TAG:
					switch (deaph) {
					case 3:
						if (name.equals("InfoList")) {
							arrayCustomActionsInfoChilds=new ArrayList<CustomInfoResponceChildItem>();
						}
						break;
					case 4:
						if (name.equals("recordCount")) {
							// nextText leaves the parser on this element's end tag, so the next
							// parser.next() moves past it and the loop never sees that END_TAG.
							recordCount=parser.nextText();
						}else if (name.equals("pageCount")) {
							 pageCount=parser.nextText();
						}else if (name.equals("row")) {
							item=new CustomInfoResponceChildItem();
						}
						break;

					// Depth-5 fields are written into the row opened by the last depth-4 row tag,
					// so they only make sense between a row's start and end.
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
						else if(name.equals("dis")){
							item.setDis(parser.nextText());
						}else {
							// Unmatched fields are only logged; because nextText is not called,
							// their text arrives as a TEXT event and is logged there.
							Log.i(tag, "init "+name+" 属性");
						}
						break;
					default:
						break;
					}
					break;
				case XmlPullParser.TEXT:
					String data=parser.getText();
					Log.i(tag, data);
					break;
				case XmlPullParser.END_TAG:

					// Only the depth-4 row end appends; count tags never reach here because
					// nextText already consumed their end tags. Resetting item to null ends the
					// current row.
					if (deaph==4&&name.equals("row")) {
						arrayCustomActionsInfoChilds.add(item);
						item=null;
					}
					Log.i(tag, "end  eeeeeeee "+name+" 属性");
				}
				eventType=parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @return the arrayCustomActionsInfoChilds
	 */
	public ArrayList<CustomInfoResponceChildItem> getArrayCustomActionsInfoChilds() {
		return arrayCustomActionsInfoChilds;
	}

	/**
	 * @return the pageCount
	 */
	public String getPageCount() {
		// The count is the raw text from the XML and is never converted to a number.
		return pageCount;
	}
	/**
	 * @return the recordCount
	 */
	public String getRecordCount() {
		return recordCount;
	}

	/**
	 * @param arrayCustomActionsInfoChilds the arrayCustomActionsInfoChilds to set
	 */
	public void setArrayCustomActionsInfoChilds(
			ArrayList<CustomInfoResponceChildItem> arrayCustomActionsInfoChilds) {
		this.arrayCustomActionsInfoChilds = arrayCustomActionsInfoChilds;
	}

	/**
	 * @param pageCount the pageCount to set
	 */
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * @param recordCount the recordCount to set
	 */
	public void setRecordCount(String recordCount) {
		this.recordCount = recordCount;
	}
}
