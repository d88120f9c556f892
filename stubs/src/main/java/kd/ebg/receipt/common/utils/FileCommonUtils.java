// Stand-in for the host platform: file helpers.
package kd.ebg.receipt.common.utils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class FileCommonUtils {

    public static boolean base64ToFile(String base64, String filePath) {
        try {
            Path path = Path.of(filePath);
            Files.createDirectories(path.toAbsolutePath().getParent());
            Files.write(path, Base64.getMimeDecoder().decode(base64));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
