/** Joins the app config repository under the name the developer settings import. */
package appconfig

/**
 * One repository type serves both the developer settings and the session.
 */
typealias AppConfigStore = app.session.ConfigRepository
