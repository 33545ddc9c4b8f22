package apicall

import common.ApiClient

/** A call run on a connected API client, completing [result] (a Play services call, merged by the shrinker). */
interface ClientCall {
    /**
     * result is untyped, so its real type is agreed between caller and implementation.
     */
    fun accept(client: ApiClient, result: Any?)
}
