/*
 * Three URL destinations, each printing as its lowercase label through toString, plus a Companion
 * instance.
 */
package messaging;

public enum UrlTarget {

    IN_APP_WEBVIEW("webview"),
    BROWSER("browser"),
    REPLACE_CONTENT("replacement");

    final String text;

    UrlTarget(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static final UrlTargetCompanion Companion = new UrlTargetCompanion(null);
}
