// Stand-in for the host platform: a detail query for one account and date range.
package kd.ebg.receipt.business.detail.bank;

import java.time.LocalDate;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankDetailRequest {
    private final BankAcnt acnt;
    private final LocalDate startDate;
    private final LocalDate endDate;

    public BankDetailRequest(BankAcnt acnt, LocalDate startDate, LocalDate endDate) {
        this.acnt = acnt;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public BankAcnt getAcnt() {
        return acnt;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public String getBankCurrency() {
        return null;
    }
}
