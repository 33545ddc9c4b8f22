package digital.riag.appsolution.storefinder.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.penny.app.R
import storefinder.OpeningTimesAdapter
import storefinderbinding.ViewStoreDetailBinding
import storefinderdi.StoreFinderComponent
import storefinderdi.StoreFinderComponentImpl
import closure.ClosureStatusResolver

class StoreDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    private val binding: ViewStoreDetailBinding
    private val adapter: OpeningTimesAdapter = OpeningTimesAdapter()

    lateinit var temporaryClosedStoreUseCase: ClosureStatusResolver

    init {
        LayoutInflater.from(context).inflate(R.layout.view_store_detail, this)
        binding = ViewStoreDetailBinding.bind(this)

        // Resolved from the DI component at construction, so the view's context must provide a
        // StoreFinderComponentImpl or the cast fails.
        temporaryClosedStoreUseCase = (StoreFinderComponent.from(context) as StoreFinderComponentImpl).temporaryClosedStoreUseCaseProvider.get()

        val padding = resources.getDimensionPixelSize(R.dimen.android_default_gap)
        val sidePadding = resources.getDimensionPixelSize(R.dimen.android_default_gap_half)
        // Horizontal sides get the full default gap, top and bottom half of it.
        setPadding(padding, sidePadding, padding, sidePadding)

        // Opening times are listed vertically, in order, by the shared adapter created with the
        // view.
        binding.storeOpeningTimes.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.storeOpeningTimes.adapter = adapter
    }

    fun setOnCloseButtonClickListener(listener: () -> Unit) {
        // Each call replaces the previous listener; only the latest one is invoked.
        binding.storeDetailCloseButton.setOnClickListener {
            listener()
        }
    }
}
