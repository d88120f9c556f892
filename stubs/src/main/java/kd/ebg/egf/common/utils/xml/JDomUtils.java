// Stand-in for the host platform: JDOM2 helpers.
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    public static Element createRoot(String name) {
        return new Document(new Element(name)).getRootElement();
    }

    public static Element addChild(Element parent, Element child) {
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name) {
        return addChild(parent, new Element(name));
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, new Element(name).setText(text));
    }

    public static String root2StringNoIndentLineNoSeparator(Element root, String charset) {
        Format format = Format.getCompactFormat().setEncoding(charset).setLineSeparator("");
        return new XMLOutputter(format).outputString(root.getDocument());
    }

    public static Element string2Root(String xml, String charset) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(xml.getBytes(Charset.forName(charset))))
                    .getRootElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("Not an XML document: " + e.getMessage(), e);
        }
    }
}
