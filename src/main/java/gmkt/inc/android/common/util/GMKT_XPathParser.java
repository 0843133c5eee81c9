package gmkt.inc.android.common.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the API server's XML replies.
 */
public class GMKT_XPathParser {

    /** The stream parsed as an XML document. */
    public static Document transformXMLDocument(InputStream inputStream) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);
        return factory.newDocumentBuilder().parse(inputStream);
    }

    /** One map per element named rootNodeName: its child elements' names to their text. */
    public static ArrayList<HashMap<String, String>> parse(Document document, String rootNodeName) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        if (document == null || rootNodeName == null) return rows;
        NodeList nodes = document.getElementsByTagName(rootNodeName);
        for (int i = 0; i < nodes.getLength(); i++) {
            HashMap<String, String> row = new HashMap<>();
            NodeList children = nodes.item(i).getChildNodes();
            for (int j = 0; j < children.getLength(); j++) {
                Node child = children.item(j);
                if (child instanceof Element) row.put(child.getNodeName(), child.getTextContent());
            }
            rows.add(row);
        }
        return rows;
    }

    /** The text of the first element named nodeName, or null. */
    public static String searchStringValue(String nodeName, Document document) {
        if (document == null || nodeName == null) return null;
        NodeList nodes = document.getElementsByTagName(nodeName);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }
}
