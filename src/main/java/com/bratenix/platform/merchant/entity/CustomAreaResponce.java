/*
 * Parses an XML string into a list of area items by element depth. A depth-3 start tag begins a
 * new list, a depth-4 tag opens an item, depth-5 areaid and areaName set its fields, and the
 * depth-4 end tag appends it. Other depth-5 elements are only logged. Unlike CityResponce, the
 * factory is not set namespace-aware. Errors are printed and swallowed, leaving the list null or
 * partial.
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
 *类名称：CustomAreaResponce  
 *类描述：获取列表区域数据接口返回
 */
public class CustomAreaResponce  implements Serializable {
		private static final long serialVersionUID = 1L;
		private ArrayList<AreaResponceItem> arrayCustomAreaResponce;
		public static String tag="entity";

		public CustomAreaResponce(String xml){
			try{
				XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
				XmlPullParser parser=factory.newPullParser();
				parser.setInput(new StringReader(xml));
				int type=parser.getEventType();
				String name="";
				String text="";
				int depth;
				AreaResponceItem areaResponceItem=null;
				if(type==XmlPullParser.START_DOCUMENT){//文件开始
					type=parser.getEventType();
				}
				
				while(type!=XmlPullParser.END_DOCUMENT){//文件结束
					// Name and depth are read for every event; getName is null for text events,
					// but name is only compared in the start-tag branch.
					name=parser.getName();
					depth=parser.getDepth();
					switch (type) {
					case XmlPullParser.START_TAG:
						switch (depth) {
						case 3:
							arrayCustomAreaResponce=new ArrayList<AreaResponceItem>();
							break;
						case 4:
							areaResponceItem=new AreaResponceItem();
							break;
						case 5:
							// nextText consumes the element through its end tag, so that end tag
							// is never seen by the END_TAG branch.
							if(name.equals("areaid"))
								areaResponceItem.setAreaId(parser.nextText());
							else if(name.equals("areaName"))
								areaResponceItem.setAreaName(parser.nextText());
							else
								Log.i(tag, "init "+name+"属性");
							break;
						}
						break;
					case XmlPullParser.END_TAG:
						switch (depth) {
						case 4:
							// Appends the item opened at the matching depth-4 start, then clears
							// the reference.
							arrayCustomAreaResponce.add(areaResponceItem);
							areaResponceItem=null;
							break;
						}
						break;
					case XmlPullParser.TEXT:
						text=parser.getText();
						Log.i(tag, text);
						break;
					}//end case
					type=parser.next();
					
				}//end while
				
			}catch(XmlPullParserException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}
		}

		public ArrayList<AreaResponceItem> getArrayCustomAreaResponce() {
			return arrayCustomAreaResponce;
		}

		public void setArrayCustomAreaResponce(
				ArrayList<AreaResponceItem> arrayCustomAreaResponce) {
			this.arrayCustomAreaResponce = arrayCustomAreaResponce;
		}
		
		
	
}
