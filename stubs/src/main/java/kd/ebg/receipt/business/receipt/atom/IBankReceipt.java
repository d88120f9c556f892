// Stand-in for the host platform: packs a receipt request and parses its response.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public interface IBankReceipt {

    String pack(BankReceiptRequest bankReceiptRequest);

    BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr);
}
