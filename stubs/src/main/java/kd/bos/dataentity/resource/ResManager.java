// Stand-in for the host platform: gives back the given text; there are no other language resources.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
