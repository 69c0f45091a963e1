/*
 * Creates a new Logger on each call, with its level read from the log_level system property; unset
 * or blank gives OFF.
 */
package com.zensanix.aundine.logging;

public class LoggerFactory {

    public static Logger getLogger(Class clazz) {
        return new Logger(clazz, Level.parse(System.getProperty("log_level")));
    }
}
