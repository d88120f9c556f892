// Stand-in for the host platform: runs one receipt request: pack, send, parse.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl implements IBankService, IBankReceipt {

    public void configFactory(ConnectionFactory factory) {
        factory.setAddress(EBContext.getContext().getBankAddress());
    }

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(pack(request)));
    }
}
