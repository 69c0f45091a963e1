/*
 * Writes one-line log messages with a time stamp, level tag and source class name. Trace and debug
 * go to standard output, warn and error to standard error. Each message is filtered by comparing
 * level weights.
 */
package com.zensanix.aundine.logging;

import java.io.PrintStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Logger {

    private final Class source;
    private final Level level;
    private static final DateTimeFormatter format = DateTimeFormatter.ofPattern("HH:mm:ss dd/MM/yy");

    Logger(Class source, Level level) {
        this.source = source;
        this.level = level;
    }

    public void trace(String template, Object... args) {
        log(Level.TRACE, System.out, "[TRACE]", template, args);
    }

    public void debug(String template, Object... args) {
        log(Level.DEBUG, System.out, "[DEBUG]", template, args);
    }

    public void warn(String template, Object... args) {
        log(Level.WARN, System.err, "[WARN]", template, args);
    }

    public void error(String template, Object... args) {
        log(Level.ERROR, System.err, "[ERROR]", template, args);
    }

    private void log(Level level, PrintStream stream, String levelValue, String template, Object... args) {
        if (!isEnabled(level, this.level)) {
            return;
        }
        if (args != null) {
            if (args.length > 0) {
                // Formatting happens only when arguments are given, so a template with no
                // arguments is printed as is, even if it contains % signs.
                template = String.format(template, args);
            }
        }
        // Each line is the time, the tag, the simple class name in brackets and the message, with
        // no spaces between them, and it is flushed at once.
        stream.println(format.format(LocalDateTime.now()) + levelValue + "[" + source.getSimpleName() + "]" + template);
        stream.flush();
    }

    public boolean isEnabled(Level level, Level value) {
        // With configured WARN (400), trace, debug and warn print but error (500) does not; OFF
        // (0) prints nothing and ALL (1000) prints everything.
        return level.getValue() <= value.getValue();
    }
}
