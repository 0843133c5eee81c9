/*
 * Turns an XML stream into a list of maps, one map per record element, each mapping child tag
 * names to their text. A record is any element whose name matches rootNodeName, ignoring case.
 * Parsing stops at the end tag of documentNodeName or at the end of the document. Any parser or
 * I/O error is rethrown wrapped in a RuntimeException.
 */
package gmkt.inc.android.common.util;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class GMKT_XMLPullParser {

    public static ArrayList<HashMap<String, String>> parse(InputStream inputStream, String documentNodeName, String rootNodeName) {

        ArrayList<HashMap<String, String>> resultDataList = null;

        XmlPullParser parser = Xml.newPullParser();

        try {
            // A null encoding lets the parser detect the encoding from the stream.
            parser.setInput(inputStream, null);

            int eventType = parser.getEventType();

            boolean done = false;

            HashMap<String, String> hashMap = null;

            while(eventType != XmlPullParser.END_DOCUMENT && !done) {

                String name = null;

                switch(eventType) {

                case XmlPullParser.START_DOCUMENT:

                    resultDataList = new ArrayList<HashMap<String, String>>();

                    break;

                case XmlPullParser.START_TAG:

                    name = parser.getName();

                    // Starts a new map for each record; with records named "item",
                    // <item><a>1</a><b>2</b></item> yields {a=1, b=2}.
                    if(name.equalsIgnoreCase(rootNodeName)) {

                        hashMap = new HashMap<String, String>();
                        break;
                    }

                    if(hashMap != null) {
                        // nextText reads the element's text and leaves the parser on that
                        // element's end tag, so this end tag never reaches the END_TAG case. A
                        // child with nested elements makes nextText throw. If a child name
                        // repeats, only the last value is kept.
                        String  value   = parser.nextText();
                        hashMap.put(name, value);
                    }

                    break;

                case XmlPullParser.END_TAG:

                    name = parser.getName();

                    if(name.equalsIgnoreCase(rootNodeName) && hashMap != null) {

                        resultDataList.add(hashMap);

                    } else if(name.equalsIgnoreCase(documentNodeName)) {

                        // Ends the loop so that no later content is read.
                        done = true;
                    }

                    break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {

            throw new RuntimeException(e);
        }

        return(resultDataList);
    }
}
