// Stand-in for the host platform: posts a message to the bank front address and gives back the response text.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

public class ConnectionFactory {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(ConnectionFactory.class);
    private final Map<String, String> httpHeaders = new LinkedHashMap<>();
    private String address;
    private String uri;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public void setHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    public String send(String message) {
        EBContext context = EBContext.getContext();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address + uri).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            httpHeaders.forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(message.getBytes(context.getCharsetName()));
            }
            try (InputStream in = connection.getInputStream()) {
                String response = new String(in.readAllBytes(), context.getCharsetName());
                if (!context.isRemoveWriteResponseLog()) {
                    logger.info(response);
                }
                return response;
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Bank front " + address + " not reachable: " + e.getMessage(), e);
        }
    }
}
