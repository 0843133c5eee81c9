package net.sytador.qpost.lib.util;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * GMKT_XMLPullParser는 XML 을 HashMap 의 ArrayList 로 만들기 위한 Util이다.<br>
 */
public class GMKT_XMLPullParser
{
	/**
	 * 지정된 Document 의 root node 명칭을 중심으로 Document 내의 데이터를 HashMap 리스트로 만들어 반환한다.
	 *
	 * @param inputStream   XMLPullParser를 위한 XML InputStream
	 * @param documentNodeName 다큐먼트 루트 노드 명 (XML PullParser EndTag 명 기준)
	 * @param rootNodeName     ArrayList Item 구성 루트 노드 명
	 */
	public static ArrayList<HashMap<String, String>> parse(InputStream inputStream, String documentNodeName, String rootNodeName)
	{
		ArrayList<HashMap<String, String>> resultDataList = null;

		XmlPullParser parser = Xml.newPullParser();

		try
		{
			// auto-detect the encoding from the stream
			parser.setInput(inputStream, null);
			int eventType = parser.getEventType();

			HashMap<String, String> hashMap = null;
			boolean done = false;
			// Parsing stops at the end of the document or at the end tag of documentNodeName,
			// whichever comes first.
			while (eventType != XmlPullParser.END_DOCUMENT && !done)
			{
				String name = null;
				switch (eventType)
				{
					case XmlPullParser.START_DOCUMENT:
						// The list is created only on START_DOCUMENT, so with no items the result
						// is an empty list.
						resultDataList = new ArrayList<HashMap<String, String>>();
						break;
					case XmlPullParser.START_TAG:
						// Names are compared ignoring case, so "Item" and "item" match the same
						// node.
						name = parser.getName();
						// new hashmap for each item
						if (name.equalsIgnoreCase(rootNodeName))
							hashMap = new HashMap<String, String>();
						else if (hashMap != null)
						{
							// fill out the fields
							String value = parser.nextText();
							// nextText() reads only text and throws on a nested element; a
							// repeated child name overwrites the earlier value.
							hashMap.put(name, value);
						}
						break;
					case XmlPullParser.END_TAG:
						name = parser.getName();
						// The same map object is left in place after it is added, so any field met
						// before the next item starts goes into the map already added.
						if (name.equalsIgnoreCase(rootNodeName) && hashMap != null)
							resultDataList.add(hashMap);
						else if (name.equalsIgnoreCase(documentNodeName))
							done = true;
						break;
				}
				eventType = parser.next();
			}
		}
		catch (Exception e)
		{
			// Any parse or I/O error is wrapped unchecked, so callers never get a partial list.
			throw new RuntimeException(e);
		}
		return resultDataList;
	}
}
