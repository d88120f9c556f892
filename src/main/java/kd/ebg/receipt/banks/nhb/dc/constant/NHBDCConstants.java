/*
 * Shared string constants for this bank: version IDs, receipt file name parts, the page size used
 * to request and to end detail paging, and transaction codes.
 */
package kd.ebg.receipt.banks.nhb.dc.constant;

public interface NHBDCConstants {

    String BANK_VERSION = "NHB_DC";

    String SHORT_BANK_VERSION = "NHB";

    String FILE_SPLIT = "_";

    String FILE_FORMAT = ".pdf";

    String JNB_DC = "JNB_DC";

    String DetailPageSize = "100";

    String detailCode = "B2EActTrsQry";
    String receiptCode = "B2EActTrsPrint";
    String salaryCode = "B2EAgentSubmit";
    String querySalaryCode = "B2EAgentResultQry";
}
