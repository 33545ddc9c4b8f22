package arguments

import androidx.fragment.app.Fragment

/** The string argument [key] the fragment was created with. */
fun Fragment.stringArgument(key: String): String = checkNotNull(requireArguments().getString(key)) { "argument $key missing" }
