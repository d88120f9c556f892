// Stand-in for the host platform: runs a detail query page by page: pack, send, parse.
package kd.ebg.receipt.business.detail.atomic;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.model.DetailInfo;

public abstract class AbstractDetailImpl implements IBankService, IDetail {
    private String currentPage;
    private boolean lastPage;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void configFactory(ConnectionFactory factory) {
        factory.setAddress(EBContext.getContext().getBankAddress());
    }

    public abstract boolean isSupportPage();

    public abstract int getFirstPage();

    public List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate) {
        BankDetailRequest request = new BankDetailRequest(new BankAcnt(accNo), startDate, endDate);
        List<DetailInfo> details = new ArrayList<>();
        setCurrentPage(String.valueOf(getFirstPage()));
        do {
            ConnectionFactory factory = new ConnectionFactory();
            configFactory(factory);
            details.addAll(parse(request, factory.send(pack(request))).getDetails());
        } while (isSupportPage() && !lastPage);
        return details;
    }
}
