/*
 * Sealed parent of the parcelable body variants, so a when over them can be exhaustive.
 */
package app.article4

import android.os.Parcelable

sealed class InfoBody : Parcelable
