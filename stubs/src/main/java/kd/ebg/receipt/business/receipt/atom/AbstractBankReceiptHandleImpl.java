// Stand-in for the host platform: the base of a receipt task step.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractBankReceiptHandleImpl implements IBankService, IBankReceiptHandle {
}
