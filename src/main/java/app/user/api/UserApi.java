/*
 * Declares three coroutine-style backend calls that create, fetch and update a user. Create and
 * fetch resume their Continuation with an a_2, and update resumes with Unit. Each declares
 * BackendException and JSONException.
 */
package app.user.api;

import com.onesignal.common.exceptions.BackendException;

import app.user.api.a_2;
import app.user.api.e_2;
import app.user.api.f_2;
import app.user.api.h_2;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

/**
 * Backend calls for users.
 */
public interface UserApi {
    /**
     * Properties and identity arrive as string maps, and subscriptions as a List of h_2.
     */
    public Object createUser(
            String appId,
            Map<String, String> properties,
            List<h_2> subscriptions,
            Map<String, String> identity,
            Continuation<? super a_2> continuation
    ) throws BackendException, JSONException;

    /**
     * Takes both an onesignalId and an externalId, but no jwt.
     */
    public Object getUser(String appId, String onesignalId, String externalId, Continuation<? super a_2> continuation) throws BackendException, JSONException;

    /**
     * Unlike getUser, it takes a jwt along with the refreshDeviceMetadata flag and an e_2
     * operation.
     */
    public Object updateUser(
        String appId,
        String onesignalId,
        String jwt,
        f_2 properties,
        boolean refreshDeviceMetadata,
        e_2 operation,
        Continuation<? super Unit> continuation
    ) throws BackendException, JSONException;
}
