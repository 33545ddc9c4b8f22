/*
 * Holds web view URL lists, home domains, a redirect path and basic-auth credentials, with a
 * hand-written hashCode and a toString that prints two fixed null entries.
 */
package app.session

data class WebViewConfig(
    val brameUrls: List<String>,
    val vipdistrictUrls: List<String>,
    val homeDomains: List<String>,
    val homeRedirectPath: String,
    val basicAuth: BasicAuthCredentials
) {
    // The two always-null vipdistrict fields still count in the hash, adding two factors of 31.
    override fun hashCode(): Int {
        var result = brameUrls.hashCode()
        result = result * 31 + vipdistrictUrls.hashCode()
        // 29791 is 31 × 31 × 31: one factor belongs to the homeDomains step and two come from the
        // null fields, which each add zero.
        result = result * 29791 + homeDomains.hashCode()
        result = result * 31 + homeRedirectPath.hashCode()
        return result * 31 + basicAuth.hashCode()
    }

    override fun toString() =
        "WebViewConfig(" +
            "brameUrls=$brameUrls, " +
            "vipdistrictUrls=$vipdistrictUrls, " +
            "vipdistrictSecret=null, " +
            "vipdistrictEncryptionKey=null, " +
            "homeDomains=$homeDomains, " +
            "homeRedirectPath=$homeRedirectPath, " +
            "basicAuth=$basicAuth)"
}
