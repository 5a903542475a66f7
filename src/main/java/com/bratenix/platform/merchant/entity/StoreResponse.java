/*
 * Reads an XML string into a list of StoreItem entries, each holding a storeid and a storeName.
 * The constructor does all the work. Depth alone decides structure: any depth-3 start tag makes a
 * fresh list, and any depth-4 start tag begins an item. Depth-5 storeid and storeName fill that
 * item, and any depth-4 end tag appends it. Errors are printed, and the list built so far is kept.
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

public class StoreResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public static String tag = "entity";
	private ArrayList<StoreItem> arrayList;

	public StoreResponse(String xml) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			if (eventType == XmlPullParser.START_DOCUMENT) {
				Log.i(tag, "CustomAreaResponce");
				// This re-reads the same event instead of advancing, so the first loop pass sees
				// START_DOCUMENT, matches no case and moves on through parser.next().
				eventType = parser.getEventType();
			}
			StoreItem item = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				int deaph = parser.getDepth();
				switch (eventType) {

				case XmlPullParser.START_TAG:
					switch (deaph) {
					case 3:
						// A later depth-3 tag replaces the list, so only items under the last
						// depth-3 element remain.
						arrayList = new ArrayList<StoreItem>();
						break;
					case 4:
						item = new StoreItem();
						break;
					case 5:
						// Other depth-5 tags are skipped; their text shows up as TEXT events and
						// is dropped.
						if (name.equals("storeid")) {
							item.setStoreid(parser.nextText());
						}else if (name.equals("storeName")) {
							item.setStoreName(parser.nextText());
						} 
						break;
					}
					break;
				case XmlPullParser.TEXT:
					String data = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					// Any element closing at depth 4 is appended, whatever its name, and item is
					// cleared for the next one.
					if (deaph == 4) {
						arrayList.add(item);
						item = null;
					}

				}
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<StoreItem> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<StoreItem> arrayList) {
		this.arrayList = arrayList;
	}

}
