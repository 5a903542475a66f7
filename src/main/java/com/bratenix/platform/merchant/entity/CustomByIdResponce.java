/*
 * Parses a merchant-detail XML string into a list of info items. A depth-3 InfoList start tag
 * creates both a new list and a new item. Depth-4 children are matched by exact, case-sensitive
 * name onto the item's setters. Closing any depth-3 element appends the item. Since each InfoList
 * start replaces the list, several InfoList elements yield a list holding only the last one's
 * item. Errors are printed and swallowed, so the list may be null.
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

/**
 *类名称：CustomByIdResponce  
 *类描述：获取商家信息
 */
public class CustomByIdResponce implements Serializable {
		
		private static final long serialVersionUID = 1L;
		private ArrayList<CustomInfoResponceChildItem> arrayCustomByIdResponce;
		public static String tag="entity";

		public CustomByIdResponce(String xml){
			
			try {
				XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
				XmlPullParser parser=factory.newPullParser();
				parser.setInput(new StringReader(xml));
				CustomInfoResponceChildItem customInfoResponceChildItem=null;
				
				String name="";
				int depth;
				String text="";			
				
				int type=parser.getEventType();
				if(type==XmlPullParser.START_DOCUMENT){//文档开始
					Log.i(tag, "开始解析 CustomByIdResponce 的数据");
					type=parser.getEventType();
				}
				
				while(type!=XmlPullParser.END_DOCUMENT){//文档结束
					// getName is null for text events; name is only compared in the start-tag
					// branch and logged in the end-tag branch.
					name=parser.getName();
					depth=parser.getDepth();
					switch (type) {
					case XmlPullParser.START_TAG:
						switch (depth) {
						case 3:
							// Depth-3 elements with other names create nothing.
							if(name.equals("InfoList")){
								arrayCustomByIdResponce=new ArrayList<CustomInfoResponceChildItem>();
								customInfoResponceChildItem=new CustomInfoResponceChildItem();
							}
							break;
						case 4:
							// Each matched nextText call reads the text and stops on that
							// element's end tag, so depth-4 end tags do not reach the END_TAG
							// branch.
							if(name.equals("CustName"))
								customInfoResponceChildItem.setCustName(parser.nextText());								
							else if(name.equals("Address"))
								customInfoResponceChildItem.setAddress(parser.nextText());
							else if(name.equals("Tel"))
								customInfoResponceChildItem.setTel(parser.nextText());
							else if(name.equals("Pic"))
								customInfoResponceChildItem.setPic(parser.nextText());
							else if(name.equals("HTTP"))
								customInfoResponceChildItem.setHTTP(parser.nextText());
							else if(name.equals("Lng"))
								customInfoResponceChildItem.setLng(parser.nextText());
							else if(name.equals("Lat"))
								customInfoResponceChildItem.setLat(parser.nextText());
							else if(name.equals("id"))
								customInfoResponceChildItem.setId(parser.nextText());
							else if(name.equals("isDel"))
								customInfoResponceChildItem.setIsDel(parser.nextText());
							else if(name.equals("NFID"))
								customInfoResponceChildItem.setNFID(parser.nextText());
							else if(name.equals("CityId"))
								customInfoResponceChildItem.setCityId(parser.nextText());
							else if(name.equals("DistrictId"))
								customInfoResponceChildItem.setDistrictId(parser.nextText());
							else if(name.equals("AddTime"))
								customInfoResponceChildItem.setAddTime(parser.nextText());
							else
								Log.i(tag, "init "+name+" 属性");
							break;
						}
						break;
					case XmlPullParser.END_TAG:
						// Appends the item built since its InfoList start tag and clears the
						// reference for the next one.
						if(depth==3){
							arrayCustomByIdResponce.add(customInfoResponceChildItem);				
							customInfoResponceChildItem=null;
						}
						Log.i(tag, "end "+name+" 属性");
						break;
					case XmlPullParser.TEXT:
						text=parser.getText();
						Log.i(tag, text);
						break;
					}
					type=parser.next();
				}//end while
				
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}
			
		}
		
		
		public ArrayList<CustomInfoResponceChildItem> getArrayCustomByIdResponce() {
			return arrayCustomByIdResponce;
		}

		public void setArrayCustomByIdResponce(
				ArrayList<CustomInfoResponceChildItem> arrayCustomByIdResponce) {
			this.arrayCustomByIdResponce = arrayCustomByIdResponce;
		}
		
		
}
