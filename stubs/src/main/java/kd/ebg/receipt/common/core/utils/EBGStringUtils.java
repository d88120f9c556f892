// Stand-in for the host platform: string helpers.
package kd.ebg.receipt.common.core.utils;

import kd.ebg.egf.common.utils.string.StringUtils;

public class EBGStringUtils {

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
