// Stand-in for the host platform: one transaction detail.
package kd.ebg.receipt.common.model;

import java.math.BigDecimal;

public class DetailInfo {
    private String currency;
    private String accNo;
    private String accName;
    private String bankName;
    private String oppAccNo;
    private BigDecimal debitAmount;
    private BigDecimal creditAmount;
    private String reversed1;
    private String receiptNo;
    private String json;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOppAccNo() {
        return oppAccNo;
    }

    public void setOppAccNo(String oppAccNo) {
        this.oppAccNo = oppAccNo;
    }

    public BigDecimal getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(BigDecimal debitAmount) {
        this.debitAmount = debitAmount;
    }

    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getReversed1() {
        return reversed1;
    }

    public void setReversed1(String reversed1) {
        this.reversed1 = reversed1;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
