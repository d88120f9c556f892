// Stand-in for the host platform: where receipt files are kept: receipt folder/bank version/account/day.
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Path;

public class FileStorageUtil {
    private static String receiptFolder;

    public static void setReceiptFolder(String folder) {
        receiptFolder = folder;
    }

    public static String getFileBakPathByAccNoAndDate(String bankVersionID, String accNo, String date) {
        return Path.of(receiptFolder, bankVersionID, accNo, date).toString();
    }
}
