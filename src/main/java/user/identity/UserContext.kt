/*
 * Wraps one UserIdentity and serialises it under the JSON key current.
 */
package user.identity

import org.json.JSONObject

public class UserContext(public val current: UserIdentity) {
    public fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            put("current", current.toJSONObject())
        }
    }
}
