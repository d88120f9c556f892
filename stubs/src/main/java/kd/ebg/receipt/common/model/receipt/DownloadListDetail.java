// Stand-in for the host platform: one receipt row of a download task.
package kd.ebg.receipt.common.model.receipt;

public class DownloadListDetail {
    private Long id;
    private String fileLink;
    private String fileName;
    private String receiptJson;
    private int uploadFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setReceiptJson(String receiptJson) {
        this.receiptJson = receiptJson;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }
}
