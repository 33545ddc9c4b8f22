/*
 * Exposes a StoreFinderCountryMapper as a public property and declares no other members.
 */
package app.mapping

import base.ComposeUtils

class StoreFinderMapper(val storeFinderCountryToDomainMapper: StoreFinderCountryMapper) :
    ComposeUtils() {
}
