/*
 * RecyclerView adapter that shows one StoreListView row per store. Binding reads the row's store,
 * the shared currentDate and userLocation, and fills address, distance, opening status, temporary
 * closure message and a navigation button. The closure state from the view's resolver decides
 * whether the opening line or the closure message is shown. Each row's click is routed through
 * StoreClickListener to the listener. userLocation has to be set before the first bind.
 */
package app.storefinder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.article4.StoreConfig
import app.deeplink.ButtonComposables
import app.session.TimeProvider
import app.ui2.OpeningTimesViewHolder
import at.penny.app.R
import closure.Future as Future2
import closure.NotClosed
import closure.Ongoing
import digital.riag.appsolution.models.response.NavigationType
import formatting.formatDistance
import images.loadImage
import java.time.LocalDateTime

class StoreListAdapter(
    val listener: Listener,
    val showNavigation: Boolean,
    val timeProvider: TimeProvider
) : RecyclerView.Adapter<OpeningTimesViewHolder>() {

    /** Is told which store row was chosen. */
    interface Listener {
        fun showStoreDetails(storeModel: StoreUiModel)
    }

    /**
     * Row positions index this list; assigning it does not notify the adapter.
     */
    var stores: List<StoreUiModel> = listOf()

    /**
     * Moment used for every row's opening status; defaults to when the adapter was created.
     */
    var currentDate: LocalDateTime = LocalDateTime.now()

    /**
     * Must be non-null before rows bind, since onBindViewHolder reads it with !!.
     */
    var userLocation: StoreConfig? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpeningTimesViewHolder {
        return OpeningTimesViewHolder(StoreListView(parent.context))
    }

    override fun getItemCount(): Int = stores.size

    override fun onBindViewHolder(holder: OpeningTimesViewHolder, position: Int) {
        val view = holder.itemView as StoreListView
        val openingTimes = stores[position].store
        val currentDate = currentDate
        // Throws if no location config was set.
        val userLocation = userLocation!!

        view.binding.apply {
            val logoImageUrl = openingTimes.logo
            // The logo view is hidden when the store has no logo.
            storeLogo.isVisible = logoImageUrl != null
            loadImage(storeLogo, logoImageUrl?.url, false, 0, 0)
            storeCity.text = "${openingTimes.zip} ${openingTimes.city}"
            storeStreet.text = openingTimes.street

            storeDistance.apply {
                text = openingTimes.distanceInMeters
                    .formatDistance(view.context)
                // Distance is hidden when the store has no distance value.
                isVisible = openingTimes.distanceInMeters != null
            }

            storeOpening.apply {
                text = describeOpeningStatus(
                    openingTimes.openingTimes,
                    currentDate,
                    view.context
                )
                // Only a definite open status shows the success color; closed and no-entries
                // (null) both show the error color.
                setTextColor(
                    ContextCompat.getColor(view.context,
                        if (openingTimes.isOpenAt(currentDate) == true) R.color.success
                        else R.color.error
                    )
                )
            }
            // temporary store closure
            val closureStatus = view.temporaryClosedStoreUseCase.resolve(openingTimes)
            // An ongoing closure replaces the opening line entirely; a future one keeps it.
            storeOpening.visibility = if (closureStatus is Ongoing) View.GONE else View.VISIBLE
            val closureMessage = when (closureStatus) {
                is Ongoing -> closureStatus.message
                is Future2 -> closureStatus.message
                NotClosed -> null
            }
            storeTemporaryClosed.text = closureMessage
            // The message shows only for an ongoing or future closure that has non-blank text.
            storeTemporaryClosed.visibility = if (closureStatus !is NotClosed
                && storeTemporaryClosed.text.isNotBlank()
            ) View.VISIBLE else View.GONE

            storeNavigateButton.apply {
                setOnClickListener {
                    // Starts navigation to the store's coordinates in the mode from userLocation.
                    ButtonComposables.openNavigation(context, openingTimes.position.latitude, openingTimes.position.longitude, userLocation.navigationType)
                }
                // The top icon differs between walking and any other navigation type.
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    if (userLocation.navigationType == NavigationType.WALKING) {
                        context.getDrawable(2131230981)
                    } else context.getDrawable(2131230980),
                    null,
                    null
                )
                isVisible = showNavigation
            }
        }
        // The listener keeps the bind-time position and looks the store up again on click.
        view.setOnClickListener(StoreClickListener(this, position))
    }
}
