/*
 * Declares an HTTP client contract in Kotlin suspend style: each method takes a path, plus a host
 * or a JSON body for some verbs, and yields an ApiResult through the Continuation.
 */
package app.api2;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface HttpClient {
    Object delete(String path, Continuation<? super ApiResult> continuation);

    Object get(String path, String host, Continuation<? super ApiResult> continuation);

    Object patch(String path, JSONObject mergePatchRoles, Continuation<? super ApiResult> continuation);

    Object post(String path, JSONObject mergePatchRoles, Continuation<? super ApiResult> continuation);

    Object put(String path, JSONObject mergePatchRoles, Continuation<? super ApiResult> continuation);
}
