package service

import common.ApiClient
import request.RequestOptions
import tasks.TaskCompletion

/** The location service's client: runs a location request and completes [completion] with its result. */
interface ServiceClient : ApiClient {
    /**
     * The result arrives through completion; submit itself returns nothing.
     */
    fun submit(options: RequestOptions, completion: TaskCompletion)
}
