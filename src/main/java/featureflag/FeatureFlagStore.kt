/** Joins the stored feature flags under the name the developer settings import. */
package featureflag

/**
 * The developer settings import this name for the config store itself.
 */
typealias FeatureFlagStore = app.config.EcomConfigStore
