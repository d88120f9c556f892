// Stand-in for the host platform: a bank account; only its number is known here.
package kd.ebg.egf.common.model.bank;

public class BankAcnt {
    private final String accNo;

    public BankAcnt(String accNo) {
        this.accNo = accNo;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getAccName() {
        return null;
    }

    public String getBankName() {
        return null;
    }
}
