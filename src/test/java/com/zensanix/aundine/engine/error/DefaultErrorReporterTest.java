/*
 * Runs DefaultErrorReporter with a DialogAnswerer that presses "Ignore" on the dialog titled "Test
 * - plug-in error" and records its buttons, message and count. The first test reports the same
 * error four times and then a new one. The second test loads the reporter's classes again from a
 * folder whose path has a space and checks where error.txt is written. Both close the answerer in
 * finally so later tests see no leftover answerer.
 */
package com.zensanix.aundine.engine.error;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensanix.aundine.ui.DialogAnswerer;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The report's rules: a non-fatal error may be ignored, and an error repeated after three reports
 * gets the last choice without a dialog.
 */
class DefaultErrorReporterTest {

    @Test
    void ignoredErrorsReportThreeTimesThenReuseTheChoice() throws Throwable {
        DefaultErrorReporter reporter = new DefaultErrorReporter(
                new ErrorInfo("Test", List.of("Tip"), "Text", null, null, null));
        // error.txt is expected two folders above the code source location, e.g. /p/target/classes
        // gives /p/error.txt.
        File trace = new File(new File(DefaultErrorReporter.class.getProtectionDomain().getCodeSource().getLocation()
                .getPath()).getParentFile().getParentFile(), "error.txt");
        // Records whether the file already existed, so the cleanup deletes only a file this run
        // created.
        boolean existed = trace.exists();
        DialogAnswerer answerer = DialogAnswerer.answer("Test - plug-in error", "Ignore");
        try {
            // Four identical non-fatal reports; false is passed as the second argument.
            for (int i = 0; i < 4; i++) {
                reporter.handle(new IllegalStateException("same"), false);
            }
            // Three dialogs for four reports: the fourth reuses the Ignore choice.
            assertEquals(3, answerer.count());
            assertEquals(List.of("Open details", "Ignore", "Return control to host"), answerer.buttons);
            // The HTML puts the tip in bold, then the text and the exception message.
            assertEquals("<html><b>Tip</b><br><br>Text<br>same</html>", answerer.message);
            // A different message counts as a new error and brings the dialog back.
            reporter.handle(new IllegalStateException("other"), false);
            assertEquals(4, answerer.count());
        } finally {
            answerer.close();
            if (!existed) {
                trace.delete();
            }
        }
    }

    @Test
    void traceIsSavedInAPluginFolderWhoseNameHasASpace(@TempDir Path temp) throws Throwable {
        // the plug-in's classes, loaded again from <temp>/my plug-ins/lib/classes
        Path classes = Files.createDirectories(temp.resolve("my plug-ins/lib")).resolve("classes");
        // A symbolic link puts the compiled classes under a path with a space without copying
        // them; this needs a file system that allows links.
        Files.createSymbolicLink(classes, Path.of(DefaultErrorReporter.class.getProtectionDomain().getCodeSource()
                .getLocation().toURI()));
        DialogAnswerer answerer = DialogAnswerer.answer("Test - plug-in error", "Ignore");
        // Its parent is the platform loader, so the reporter classes come from the linked path,
        // and their code source then contains the space, encoded as %20 in the URL.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toUri().toURL()},
                ClassLoader.getPlatformClassLoader())) {
            // The classes loaded here differ from the test's own, so they are built by reflection
            // from the first public constructor, with the same six arguments as above.
            Object info = loader.loadClass(ErrorInfo.class.getName()).getConstructors()[0]
                    .newInstance("Test", List.of("Tip"), "Text", null, null, null);
            Object reporter = loader.loadClass(DefaultErrorReporter.class.getName()).getConstructors()[0].newInstance(info);
            reporter.getClass().getMethod("handle", Throwable.class, boolean.class)
                    .invoke(reporter, new IllegalStateException("same"), false);
            // Two levels above <temp>/my plug-ins/lib/classes is the folder "my plug-ins".
            assertTrue(Files.exists(temp.resolve("my plug-ins/error.txt")));
        } finally {
            answerer.close();
        }
    }
}
