/** Joins the API environments under the names `MainActivity` switches them by; the default is production, as stored settings fall back to it. */
package devsettings

typealias DeveloperSettingsDev = app.devsettings.EnvironmentDev
typealias DeveloperSettingsProd = app.devsettings.EnvironmentProd
typealias DeveloperSettingsPreview = app.devsettings.EnvironmentPreview
typealias DeveloperSettingsFeature = app.devsettings.EnvironmentFeature
/**
 * The same type as DeveloperSettingsProd; changing this changes the fallback environment.
 */
typealias DeveloperSettingsDefault = app.devsettings.EnvironmentProd
