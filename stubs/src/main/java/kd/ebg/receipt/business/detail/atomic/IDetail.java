// Stand-in for the host platform: packs a detail query and parses its response.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

public interface IDetail {

    String pack(BankDetailRequest rqst);

    EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String rspStr);
}
