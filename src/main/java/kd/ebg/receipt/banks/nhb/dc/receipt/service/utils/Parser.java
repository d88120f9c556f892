/*
 * Copies the return code and message from the Head child of a bank response root into a
 * BankResponse; the root must have a Head element.
 */
package kd.ebg.receipt.banks.nhb.dc.receipt.service.utils;

import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

public class Parser {

    public static BankResponse parseHeader(Element root) {
        BankResponse rsp = new BankResponse();
        Element head = root.getChild("Head");
        // A missing child element gives a null code or message rather than an error.
        String iBSReturnCode = head.getChildTextTrim("IBSReturnCode");
        String iBSReturnMsg = head.getChildTextTrim("IBSReturnMsg");
        rsp.setResponseCode(iBSReturnCode);
        rsp.setResponseMessage(iBSReturnMsg);
        return rsp;
    }
}
