/*
 * Builds a list of city groups from an XML string with a namespace-aware pull parser, choosing
 * what to create by element depth more than by name. A depth-3 start tag begins a fresh list, a
 * depth-4 tag opens a group, a depth-5 tag is either the group's firstLetter text or a new city
 * child, and depth-6 tags fill that child. Closing tags at depths 4 and 5 attach the finished
 * object to its parent. Parse and read errors are printed and swallowed, so getCityArray may
 * return a partial list or null.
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

public class CityResponce  implements Serializable{
	/**
	 * Log tag shared by every log line this parser writes.
	 */
	public static String tag="entity";
	private static final long serialVersionUID = 1L;
	private ArrayList<CityResponceGroupItem> cityArray;
	
	public CityResponce(String xml){
		try{			
			XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser=factory.newPullParser();
			parser.setInput(new StringReader(xml));
			int type=parser.getEventType();
			int depth;
			String name;
			String text;
			CityResponceGroupItem cityResponceGroupItem=null;
			CityResponceChildItem cityResponceChildItem=null;
			if(type==XmlPullParser.START_DOCUMENT){//文档开始
				type=parser.next();
			}
			while (type!=XmlPullParser.END_DOCUMENT) {//文档结束
				switch (type) {
				case XmlPullParser.START_TAG:
					name=parser.getName();
					depth=parser.getDepth();
					switch (depth) {
					// Each depth-3 start tag replaces the list, so only groups after the last such
					// tag are kept.
					case 3:
						cityArray=new ArrayList<CityResponceGroupItem>();
						break;
					case 4:
						cityResponceGroupItem=new CityResponceGroupItem();						
						break;
					case 5:
						// nextText reads the element's text and leaves the parser on its end tag,
						// which the next() at the loop's end steps past.
						if(name.equals("firstLetter"))
							cityResponceGroupItem.setFirstInitial(parser.nextText());
						else
							cityResponceChildItem=new CityResponceChildItem();
						break;
					case 6:
						// Any depth-6 element not named cityid is stored as the city name.
						if(name.equals("cityid"))
							cityResponceChildItem.setCityId(parser.nextText());
						else
							cityResponceChildItem.setCityName(parser.nextText());
						break;
					}					
					Log.i(tag, "init "+name+" 屬性");
					break;
				case XmlPullParser.END_TAG:
					name=parser.getName();
					depth=parser.getDepth();
					switch (depth) {
					case 4:
						cityArray.add(cityResponceGroupItem);
						cityResponceGroupItem=null;
						break;
					case 5:
						if(name.equals("firstLetter"))
							break;
						// A closing depth-5 element other than firstLetter ends one city child,
						// which is appended to the open group.
						cityResponceGroupItem.addChildToArray(cityResponceChildItem);
						cityResponceChildItem=null;
						break;
					case 6:
						if(name.equals("cityid"))
							break;
						break;
					}					
					Log.i(tag, "end "+ name + " 属性");
					break;
				case XmlPullParser.TEXT:
					text=parser.getText();
					Log.i(tag, text);
					break;
				}
				type=parser.next();
			}
			
		}catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();
		}
	}
	
	public ArrayList<CityResponceGroupItem> getCityArray() {
		return cityArray;
	}
	public void setCityArray(ArrayList<CityResponceGroupItem> cityArray) {
		this.cityArray = cityArray;
	}
	
}
