/*
 * Shared INSTANCE of an ActivityTarget whose getActivityClassName returns the WebViewActivity
 * class name.
 */
package activities;

public final class WebViewTarget implements ActivityTarget {
    public static final WebViewTarget INSTANCE = new WebViewTarget();

    @Override
    public final String getActivityClassName() {
        return "digital.riag.appsolution.webview.WebViewActivity";
    }
}
