/*
 * Declares a Kotlin suspend-style fetch of Params for an app id and subscription id, which may
 * throw BackendException.
 */
package app.params;

import com.onesignal.common.exceptions.BackendException;

import kotlin.coroutines.Continuation;

public interface ParamsFetcher {
  Object fetchParams(
      String appId,
      String subscriptionId,
      Continuation<? super Params> continuation)
      throws BackendException;
}
