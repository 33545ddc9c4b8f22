/*
 * A compound view that shows the details of one store. On construction it inflates its layout into
 * itself, takes a closure resolver from `DependencyGraph` and sets up a vertical list of opening
 * times. `propagate` fills every field from a store, a time and a `StoreConfig`. It replaces the
 * text, visibility, click listeners and adapter data each time, so one view can be refilled for
 * another store. The close button's handler is attached separately through
 * `setOnCloseButtonClickListener`.
 */
package digital.riag.appsolution.storefinder.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article4.StoreConfig
import app.deeplink.ButtonComposables
import app.injection.DependencyGraph
import app.store.OpenFilter
import app.store.Store
import app.store.data.FilterOptionMapper
import app.storefinder.describeOpeningStatus
import at.penny.app.R
import app.storefinder.OpeningTimesAdapter
import databinding.ViewStoreDetailBinding
import closure.ClosureStatusResolver
import closure.Future
import closure.Ongoing
import digital.riag.appsolution.models.response.PhoneNumberDisplayOptions
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale

class StoreDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    val binding: ViewStoreDetailBinding
    private val adapter: OpeningTimesAdapter = OpeningTimesAdapter()

    /**
     * Assigned in `init`, so it is set before `propagate` can run, and it stays replaceable from
     * outside.
     */
    lateinit var temporaryClosedStoreUseCase: ClosureStatusResolver

    init {
        // Inflating with this view as the attached root makes the layout's children its own, which
        // `bind(this)` then looks up.
        LayoutInflater.from(context).inflate(R.layout.view_store_detail, this)
        binding = ViewStoreDetailBinding.bind(this)

        // Resolved from the store finder's graph at construction.
        temporaryClosedStoreUseCase = DependencyGraph.holder.get(context).temporaryClosedStoreUseCaseProvider.get() as ClosureStatusResolver

        val padding = resources.getDimensionPixelSize(R.dimen.android_default_gap)
        val sidePadding = resources.getDimensionPixelSize(R.dimen.android_default_gap_half)
        // The full gap goes on the left and right, and the half gap on the top and bottom.
        setPadding(padding, sidePadding, padding, sidePadding)

        binding.storeOpeningTimes.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.storeOpeningTimes.adapter = adapter
    }

    fun setOnCloseButtonClickListener(listener: () -> Unit) {
        binding.storeDetailCloseButton.setOnClickListener {
            listener()
        }
    }

    /**
     * Shows [store]: its address and phone as [config] allows, its opening status or closure at
     * [currentDateTime] (an ongoing closure instead of the status, [isTemporaryClosed]), the services
     * of the configured filters it offers and, with [showOpeningDetails] or over a holiday
     * ([isHoliday]: the closure ends within a week), the week's opening times with today's in bold.
     */
    fun propagate(
        store: Store,
        currentDateTime: LocalDateTime,
        config: StoreConfig,
        isHoliday: Boolean,
        isTemporaryClosed: Boolean,
        showOpeningDetails: Boolean,
    ) {
        binding.storeStreet.text = store.street
        binding.storeCity.text = "${store.zip} ${store.city}"
        binding.storePhone.text = store.phoneNumber
        // Shown only when the config allows a phone number and the store has a non-blank one.
        binding.storePhone.isVisible = config.displayPhoneNumber != PhoneNumberDisplayOptions.NO_PHONE_NUMBER && store.phoneNumber.isNotBlank()
        binding.storePhone.setOnClickListener {
            // The listener is attached in every case, but a tap dials only with
            // `CLICKABLE_PHONE_NUMBER`. Any other visible mode shows the number without dialling.
            if (config.displayPhoneNumber == PhoneNumberDisplayOptions.CLICKABLE_PHONE_NUMBER) ButtonComposables.dialPhone(context, store.phoneNumber)
        }
        binding.storeOpening.text = describeOpeningStatus(store.openingTimes, currentDateTime, context)
        binding.storeOpening.isVisible = !isTemporaryClosed
        binding.storeOpeningTimes.isVisible = showOpeningDetails || isHoliday
        val closure = temporaryClosedStoreUseCase.resolve(store)
        // Only an `Ongoing` or `Future` closure carries a message here. Any other result leaves
        // the text null, and the next line then hides the view.
        binding.storeTemporaryClosed.text = (closure as? Ongoing)?.message ?: (closure as? Future)?.message
        binding.storeTemporaryClosed.isVisible = !binding.storeTemporaryClosed.text.isNullOrBlank()
        // The services are named as the filter menu names them; "open" is no service.
        val titles = PopupMenu(context, this).apply { inflate(R.menu.storefinder) }.menu
        // A filter key for which `fromKey` throws is dropped, as is a service the store doesn't
        // match at `currentDateTime` and a filter with no menu item. The remaining titles are
        // joined, for example "A, B". If nothing remains, the text is empty.
        binding.storeServices.text = config.filters.mapNotNull { runCatching { FilterOptionMapper.fromKey(it) }.getOrNull() }
            .filter { it.storeFilterType != OpenFilter && it.storeFilterType.matches(store, currentDateTime) }
            .mapNotNull { titles.findItem(it.menuItemResId)?.title }
            .joinToString(", ")
        binding.storeNavigateButton.setOnClickListener {
            // Opens navigation to the store's coordinates with the navigation type from the
            // config.
            ButtonComposables.openNavigation(context, store.position.latitude, store.position.longitude, config.navigationType)
        }
        adapter.entries = store.openingTimes
        // Uses the English full day name, such as "Monday", whatever the device locale is.
        adapter.selectedDay = currentDateTime.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
        // Refreshes the whole list, because the entries are replaced in one step.
        adapter.notifyDataSetChanged()
    }
}
