package com.zensanix.plugins.malefica.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensanix.aundine.engine.error.DefaultErrorReporter;
import com.zensanix.aundine.ui.DialogAnswerer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Job M7: a host call Malefica cannot serve opens its error report; returning control to the host
 * hands the failure back to the host.
 */
class MaleficaErrorReportTest {

    @Test
    void failingHostCallOpensTheReport() throws Throwable {
        Malefica plugin = new Malefica(0L);
        // where the report keeps the stack trace: two levels above the classes
        File trace = new File(new File(DefaultErrorReporter.class.getProtectionDomain().getCodeSource().getLocation()
                .getPath()).getParentFile().getParentFile(), "error.txt");
        boolean existed = trace.exists();
        DialogAnswerer answerer = DialogAnswerer.answer("Malefica v.1.0.1 - plug-in error", "Return control to host");
        try {
            // no parameter has index -1
            assertThrows(NullPointerException.class, () -> plugin.setParameter(-1, 0.5f));
            answerer.close();
            assertEquals(List.of("Visit website", "Report via e-mail", "Open details", "Return control to host"),
                    answerer.buttons);
            String message = (String) answerer.message;
            assertTrue(message.contains("Houston, we have a problem...") || message.contains("Trick happens...")
                    || message.contains("Oops, something went wrong..."));
            assertTrue(message.contains("Unfortunately following error has occurred in plug-in:"));
            assertTrue(Files.readString(trace.toPath()).startsWith("java.lang.NullPointerException"));
        } finally {
            plugin.close();
            if (!existed) {
                trace.delete();
            }
        }
    }
}
