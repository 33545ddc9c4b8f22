// Stand-in for the Places SDK's search modes (the served Places 6 needs a newer Compose than the app's).
package com.google.android.libraries.places.widget.model

/** How the place search shows (over the screen). */
enum class AutocompleteActivityMode { OVERLAY }
