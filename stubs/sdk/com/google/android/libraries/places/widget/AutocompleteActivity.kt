// Stand-in for the Places SDK's autocomplete search screen (the served Places 6 needs a newer Compose
// than the app's): a plain text field whose OK looks the typed place up with the platform's Geocoder,
// within the countries the intent names, and returns its position; back cancels.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import kotlin.concurrent.thread

/** The place search that [Autocomplete.IntentBuilder]'s intent starts. */
class AutocompleteActivity : Activity() {
    /** The platform's geocoder the search asks. */
    val geocoder by lazy { Geocoder(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val query = EditText(this).apply { id = android.R.id.edit; setSingleLine(); setHint(android.R.string.search_go) }
        val ok = Button(this).apply { id = android.R.id.button1; setText(android.R.string.ok) }
        ok.setOnClickListener { search(query.text.toString()) }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(query); addView(ok) })
    }

    /** Looks [name] up and answers with the first place in the intent's countries. */
    private fun search(name: String) {
        val countries = intent.getStringArrayListExtra("countries").orEmpty()
        val found = { places: List<Address> ->
            runOnUiThread { answer(name, places.firstOrNull { countries.isEmpty() || it.countryCode in countries }) }
        }
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(name, 5, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) = found(addresses)
                override fun onError(errorMessage: String?) = found(emptyList())
            })
        } else {
            @Suppress("DEPRECATION")
            thread { found(try { geocoder.getFromLocationName(name, 5).orEmpty() } catch (e: IOException) { emptyList() }) }
        }
    }

    private fun answer(name: String, place: Address?) {
        if (place != null) {
            setResult(RESULT_OK, Intent().putExtra(Autocomplete.EXTRA_PLACE_LAT_LNG, LatLng(place.latitude, place.longitude)))
        } else {
            setResult(RESULT_ERROR, Intent().putExtra(Autocomplete.EXTRA_STATUS, Status(CommonStatusCodes.ERROR, "no place found for $name")))
        }
        finish()
    }

    companion object {
        /** Result code of a search that found no place; the result intent holds the status. */
        const val RESULT_ERROR = 2
    }
}
