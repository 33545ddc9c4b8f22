/*
 * Formats a number's low byte as two lowercase hex digits.
 */
package app.webview

object ByteHexLambda : (Any?) -> String {
    override fun invoke(p1: Any?): String = "%02x".format((p1 as Number).toByte())
}
