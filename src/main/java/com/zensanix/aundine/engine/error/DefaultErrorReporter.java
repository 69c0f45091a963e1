/*
 * Reports an error by writing its stack trace to error.txt, showing an ErrorDialog and remembering
 * the action the user picked. Three fields kept across calls (the last error, the last action and
 * a repeat counter) detect the same error arriving again. After the dialog has been shown three
 * times in a row for that error, further repeats skip the dialog. Those repeats pass the
 * remembered action straight to ErrorHandler.
 */
package com.zensanix.aundine.engine.error;

import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.util.Objects;

import com.zensanix.aundine.handling.ExceptionHandler;
import com.zensanix.aundine.logging.Logger;
import com.zensanix.aundine.logging.LoggerFactory;
import com.zensanix.aundine.util.Utils;

public class DefaultErrorReporter implements ExceptionHandler {

    private final ErrorInfo info;

    private final File pluginDir;
    private final File errorFile;

    private Throwable lastError = null;
    private ErrorAction lastAction = null;
    private int repeatCount = 0;

    private final Logger log = LoggerFactory.getLogger(DefaultErrorReporter.class);

    public DefaultErrorReporter(ErrorInfo info) {
        this.info = info;
        // Two directory levels above the code source location: for code loaded from
        // plugins/x/lib/a.jar this is plugins/x, which is where error.txt is written.
        this.pluginDir = (new File(URI.create(getClass().getProtectionDomain().getCodeSource().getLocation().toString()))).getParentFile().getParentFile();
        this.errorFile = new File(pluginDir, "error.txt");
    }

    @Override
    public void handle(Throwable error, boolean fatal) {
        // Same error means the identical class plus either equal messages or two blank messages.
        // Because && binds tighter than ||, the blank test is one alternative of the message
        // check.
        boolean sameError = this.lastError != null &&
                (Utils.isBlank(error.getMessage()) && Utils.isBlank(this.lastError.getMessage()) || Objects.equals(error.getMessage(), this.lastError.getMessage())) &&
                error.getClass().equals(this.lastError.getClass());
        // Trace for one error raised over and over: calls one to three see counts 0, 1 and 2 and
        // show the dialog, while the fourth sees 3. Any different error resets the count to 0.
        if (sameError) {
            repeatCount++;
        } else {
            this.repeatCount = 0;
        }
        // after repeated identical errors the last chosen action is reused without a dialog
        if (repeatCount < 3) {
            this.lastError = error;
            // The trace is saved before the dialog opens. If saving fails, the null file makes the
            // dialog offer an in-place Show details button instead of Open details.
            ErrorDialog dialog = new ErrorDialog(info, error, saveStackTrace(error) ? errorFile : null, fatal);
            lastAction = dialog.show();
        } else {
            // Rethrowing is used whenever no action has been recorded.
            ErrorAction act = lastAction != null ? lastAction : ErrorAction.THROW_EXCEPTION;
            ErrorHandler.getInstance().handle(error, act);
        }
    }

    /**
     * @return true - if sucessfuly saved
     */
    private boolean saveStackTrace(Throwable e) {
        // Overwrites error.txt on every call. Any Throwable raised while writing is logged and
        // reported as false rather than propagated.
        try {
            PrintStream ps = new PrintStream(errorFile);
            e.printStackTrace(ps);
            ps.close();
            return true;
        } catch (Throwable t) {
            log.error("Some error occurred during saving exception:", t);
            return false;
        }
    }
}
