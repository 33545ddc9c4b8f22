/*
 * Holds two identifier strings and writes them to a JSONObject under keys named after their
 * properties.
 */
package user.identity

import org.json.JSONObject

public class UserIdentity(
    public val onesignalId: String,
    public val externalId: String,
) {
    public fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            put("onesignalId", onesignalId)
            put("externalId", externalId)
        }
    }
}
