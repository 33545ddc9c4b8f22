/** Joins the developer settings' API mode under the name the settings screen imports. */
package developer

/**
 * An alias, not a new type, so it and EnvironmentType are interchangeable.
 */
typealias ApiMode = app.devsettings.EnvironmentType
