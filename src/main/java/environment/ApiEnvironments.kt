package environment

import app.mainactivity.callbacks.ServerEndpoints
import app.session3.BaseUrl

/** The fixed backends the developer settings list, by their endpoints. */
object ApiEnvironments {
    /**
     * Each names one ServerEndpoints constant, and the settings offer only these three.
     */
    val develop: BaseUrl = ServerEndpoints.DEV
    val preview: BaseUrl = ServerEndpoints.PREVIEW
    val production: BaseUrl = ServerEndpoints.PROD
}

/** The API URL of a backend. */
val BaseUrl.url: String get() = apiUrl
