/** Joins Compose foundation's scroll state (androidx.compose.foundation.ScrollState) under the name the files import from `app.bridge`. */
package app.bridge

/**
 * A typealias, so ScrollSpec and ScrollState are one type and mix freely.
 */
typealias ScrollSpec = androidx.compose.foundation.ScrollState
