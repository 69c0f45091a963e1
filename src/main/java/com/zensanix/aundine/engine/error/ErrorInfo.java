/*
 * Holds a plug-in's error-report settings and builds the texts derived from them: the dialog
 * title, the HTML message, the stack-trace string and the mailto URI. DefaultErrorReporter,
 * ErrorDialog and the button listeners read from it, and all of its fields are final.
 */
package com.zensanix.aundine.engine.error;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import javax.swing.Icon;

public class ErrorInfo {

    private final String pluginName;
    private final List  tips;
    private final String description;
    private final Icon icon;
    private final URI websiteUri;
    private final String email;

    public ErrorInfo(String pluginName, List tips, String description,
                     Icon icon, URI websiteUri, String email) {
        this.pluginName = pluginName;
        this.tips = tips;
        this.description = description;
        this.icon = icon;
        this.websiteUri = websiteUri;
        this.email = email;
    }

    public String getTitle() {
        return getPluginName() + " - plug-in error";
    }

    public String buildMessage(Throwable error) {
        // Picks one tip at random on each call, so tips must not be empty: Random.nextInt(0)
        // throws IllegalArgumentException. The error's message is shown, or its class when the
        // message is null.
        return "<html><b>" + toHtml((String) tips.get(new Random().nextInt(tips.size()))) + "</b><br><br>" +
                toHtml(description) + "<br>" +
                toHtml(error.getMessage() != null ? error.getMessage() : error.getClass().toString()) + "</html>";
    }

    public String formatStackTrace(Throwable error) {
        StringWriter stringWriter = new StringWriter();
        error.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public URI createMailUri(String email, Throwable error) throws UnsupportedEncodingException, URISyntaxException {
        // Subject and body are percent-encoded, but the address is inserted as given.
        return new URI("mailto:" + email + "?subject=" + urlEncode(getMailSubject()) + "&body=" + urlEncode(getStackTrace(error)));
    }

    public String getMailSubject() {
        return "[BUG REPORT] " + getTitle();
    }

    public String getStackTrace(Throwable error) {
        return formatStackTrace(error);
    }

    private String urlEncode(String text) throws UnsupportedEncodingException {
        // URLEncoder applies form encoding, where a space becomes '+', while mail clients expect
        // %20. A literal plus is already encoded as %2B, so the replace touches only spaces: "a
        // b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
        return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
    }

    public String toHtml(String text) {
        // Only line breaks are converted; characters such as < or & pass through unchanged and are
        // read as HTML by Swing.
        return text.replace("\n", "<br />");
    }

    public String getPluginName() {
        return pluginName;
    }

    public Icon getIcon() {
        return icon;
    }

    public URI getWebsiteUri() {
        return websiteUri;
    }

    public String getEmail() {
        return email;
    }
}
