// Stand-in for the host platform: gives a detail row's fields as JSON for receipt matching.
package kd.ebg.receipt.common.framework.match;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;

import org.jdom2.Element;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getDetailJsonWithStructuredData(Element detail) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Element child : detail.getChildren()) {
            fields.put(child.getName(), child.getTextTrim());
        }
        return new Gson().toJson(fields);
    }
}
