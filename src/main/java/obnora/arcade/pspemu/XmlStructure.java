package obnora.arcade.pspemu;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The remote settings file: each layout element is one entry of layoutTypes() and each adtype
 * element one of adTypes(). A text the file lacks is "", a number it lacks is -1.
 */
public class XmlStructure {

    public static class XmlInfo {
        public String messageEn, messageEs, buttonYesEn, buttonYesEs, buttonNoEn, buttonNoEs;
        public int forceExit, admob, appnext;
    }

    private List<XmlInfo> layouts;
    private List<XmlInfo> ads;

    /**
     * Downloads and parses the file at url; true when both worked. Failures throw, as does a server
     * that gives no answer within 2 s, since the caller waits on its UI thread.
     */
    public boolean read(Context context, String url) throws Exception {
        Document document;
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        InputStream in = connection.getInputStream();
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
        layouts = entries(document, "layout");
        ads = entries(document, "adtype");
        return true;
    }

    public List<XmlInfo> layoutTypes() {
        return layouts;
    }

    public List<XmlInfo> adTypes() {
        return ads;
    }

    private static List<XmlInfo> entries(Document document, String tag) {
        List<XmlInfo> list = new ArrayList<XmlInfo>();
        NodeList nodes = document.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            XmlInfo info = new XmlInfo();
            info.messageEn = text(e, "messageEn");
            info.messageEs = text(e, "messageEs");
            info.buttonYesEn = text(e, "buttonYesEn");
            info.buttonYesEs = text(e, "buttonYesEs");
            info.buttonNoEn = text(e, "buttonNoEn");
            info.buttonNoEs = text(e, "buttonNoEs");
            info.forceExit = number(e, "forceExit");
            info.admob = number(e, "admob");
            info.appnext = number(e, "appnext");
            list.add(info);
        }
        return list;
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static int number(Element parent, String tag) {
        String value = text(parent, tag);
        return value.isEmpty() ? -1 : Integer.parseInt(value);
    }
}
