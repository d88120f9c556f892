// Stand-in for the host platform: the one request context: charset, bank front address and login values.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class EBContext {
    private static final EBContext CONTEXT = new EBContext();
    private final Map<String, String> bankParameters = new HashMap<>();
    private String charsetName;
    private String bankAddress;
    private boolean removeWriteResponseLog;

    public static EBContext getContext() {
        return CONTEXT;
    }

    public Map<String, String> getBankParameters() {
        return bankParameters;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public boolean isRemoveWriteResponseLog() {
        return removeWriteResponseLog;
    }

    public void setRemoveWriteResponseLog(boolean removeWriteResponseLog) {
        this.removeWriteResponseLog = removeWriteResponseLog;
    }
}
