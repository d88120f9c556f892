// Stand-in for the host platform: gives one instance of each service type.
package kd.ebg.receipt.common.utils;

import java.util.HashMap;
import java.util.Map;

public class SpringContextUtil {
    private static final Map<Class<?>, Object> BEANS = new HashMap<>();

    public static synchronized <T> T getBean(Class<T> type) {
        try {
            if (!BEANS.containsKey(type)) {
                BEANS.put(type, type.getDeclaredConstructor().newInstance());
            }
            return type.cast(BEANS.get(type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
