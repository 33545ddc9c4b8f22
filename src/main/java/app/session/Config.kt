/*
 * Wraps the web view settings in a data class compared by value.
 */
package app.session

data class Config(
    val webview: WebViewConfig,
)
