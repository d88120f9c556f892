// Stand-in for the host platform: a receipt task for one account and day, in one status.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

public class BankReceiptHandleRequest {
    private final long taskId;
    private final String accNo;
    private final LocalDate transDate;
    private final Integer taskStatus;

    public BankReceiptHandleRequest(long taskId, String accNo, LocalDate transDate, Integer taskStatus) {
        this.taskId = taskId;
        this.accNo = accNo;
        this.transDate = transDate;
        this.taskStatus = taskStatus;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }
}
