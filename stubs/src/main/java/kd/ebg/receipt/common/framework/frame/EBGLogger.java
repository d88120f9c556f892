// Stand-in for the host platform: a logger that hands on to SLF4J.
package kd.ebg.receipt.common.framework.frame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EBGLogger {
    private final Logger logger;

    private EBGLogger(Logger logger) {
        this.logger = logger;
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(LoggerFactory.getLogger(EBGLogger.class));
    }

    public EBGLogger getLogger(Class<?> type) {
        return new EBGLogger(LoggerFactory.getLogger(type));
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String format, Object... args) {
        logger.error(format, args);
    }
}
