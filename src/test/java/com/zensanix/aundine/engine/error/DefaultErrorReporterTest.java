package com.zensanix.aundine.engine.error;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.ui.DialogAnswerer;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The report's rules: a non-fatal error may be ignored, and an error repeated after three reports
 * gets the last choice without a dialog.
 */
class DefaultErrorReporterTest {

    @Test
    void ignoredErrorsReportThreeTimesThenReuseTheChoice() throws Throwable {
        DefaultErrorReporter reporter = new DefaultErrorReporter(
                new ErrorInfo("Test", List.of("Tip"), "Text", null, null, null));
        File trace = new File(new File(DefaultErrorReporter.class.getProtectionDomain().getCodeSource().getLocation()
                .getPath()).getParentFile().getParentFile(), "error.txt");
        boolean existed = trace.exists();
        DialogAnswerer answerer = DialogAnswerer.answer("Test - plug-in error", "Ignore");
        try {
            for (int i = 0; i < 4; i++) {
                reporter.handle(new IllegalStateException("same"), false);
            }
            assertEquals(3, answerer.count());
            assertEquals(List.of("Open details", "Ignore", "Return control to host"), answerer.buttons);
            assertEquals("<html><b>Tip</b><br><br>Text<br>same</html>", answerer.message);
            reporter.handle(new IllegalStateException("other"), false);
            assertEquals(4, answerer.count());
        } finally {
            answerer.close();
            if (!existed) {
                trace.delete();
            }
        }
    }
}
