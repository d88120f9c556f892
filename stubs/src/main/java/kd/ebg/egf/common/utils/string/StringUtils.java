// Stand-in for the host platform: string helpers.
package kd.ebg.egf.common.utils.string;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String catWithSpace(String... parts) {
        return String.join(" ", parts);
    }
}
