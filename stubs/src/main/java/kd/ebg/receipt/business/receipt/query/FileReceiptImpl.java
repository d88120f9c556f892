// Stand-in for the host platform: the host's own file receipt service, which a bank version registers.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "FILE_RECEIPT";
    }

    public String getBizDesc() {
        return "";
    }
}
