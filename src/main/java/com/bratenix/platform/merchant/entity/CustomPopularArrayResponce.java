/*
 * Collects the text of every element at depth 3 of an XML string into a flat string list, whatever
 * the tag name. All work happens in the constructor. Parse or read errors are printed, and the
 * list keeps the entries gathered before the failure.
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

public class CustomPopularArrayResponce implements Serializable{
	private static final long serialVersionUID = 1L;
	private ArrayList<String> array;
	public static String tag="entity";
	public CustomPopularArrayResponce(String xml){
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser =factory.newPullParser();
			parser.setInput(new StringReader(xml));
			// Created before parsing so the getter returns an empty list, not null, when nothing
			// matches.
			array=new ArrayList<String>();
			int eventType=parser.getEventType();
			if (eventType==XmlPullParser.START_DOCUMENT) {
				Log.i(tag, "开始解析 CustomPopularSearchResponce的xml");
				eventType=parser.next();
			}
			while (eventType!=XmlPullParser.END_DOCUMENT) {
				String name=parser.getName();
				int deaph=parser.getDepth();
				switch (eventType) {

				case XmlPullParser.START_TAG:
					if (deaph==3) {
						// For <r><list><w>a</w><w>b</w></list></r>, each w is at depth 3, giving
						// ["a", "b"]. nextText needs text-only content, so a depth-3 element with
						// children throws and ends the parse.
						array.add(parser.nextText());
					}
					break;
				case XmlPullParser.TEXT:
					String data=parser.getText();
					Log.i(tag, data);
					break;
				case XmlPullParser.END_TAG:
					Log.i(tag, "end "+name+" 属性");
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
	 * @return the array
	 */
	public ArrayList<String> getArray() {
		return array;
	}
	/**
	 * @param array the array to set
	 */
	public void setArray(ArrayList<String> array) {
		this.array = array;
	}

}
