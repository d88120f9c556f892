// Stand-in for the host platform: the upload status of a receipt row.
package kd.ebg.receipt.common.constant;

public enum UploadStatusEnum {
    UPLOAD_SUCCESS(1);

    private final int id;

    UploadStatusEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
