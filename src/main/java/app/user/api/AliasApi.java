/*
 * Declares coroutine-style backend calls that set aliases for a player and delete one alias by
 * label. Each passes its result through a Continuation and returns Object, as Kotlin suspend
 * functions do.
 */
package app.user.api;

import com.onesignal.common.exceptions.BackendException;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

/**
 * Backend calls for aliases.
 */
public interface AliasApi {
    /**
     * Resumes with a String-to-String map; unlike deleteAlias, it also declares JSONException.
     */
    public Object setAlias(String appId, String playerId, String jwt, Map<String, String> aliases, Continuation<? super Map<String, String>> continuation) throws BackendException, JSONException;

    /**
     * Deletes an alias.
     */
    public Object deleteAlias(String appId, String playerId, String aliasLabel, String jwt, Continuation<? super Unit> continuation) throws BackendException;
}
