package config

import app.di.AppComponent

/** Builder of a screen's component: the app's graph it is made on and the module it takes. */
class ClientBuilder {
    /**
     * Null until the caller sets it.
     */
    var parent: AppComponent? = null
    /**
     * Null until set; typed Any, so nothing checks its kind.
     */
    var module: Any? = null
}
