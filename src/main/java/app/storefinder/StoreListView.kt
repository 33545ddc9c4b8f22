/*
 * List row view that inflates its own binding and pulls a closure resolver and time provider from
 * the app's dependency graph on construction. It fills the width, wraps its height, applies the
 * default horizontal gap and half that vertically, and uses the theme's selectable background for
 * touch feedback.
 */
package app.storefinder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.injection.DependencyGraph
import app.session.TimeProvider
import at.penny.app.R
import databinding.ViewStoreListItemBinding
import closure.ClosureStatusResolver
import dagger.internal.Preconditions.checkNotNullFromComponent as ensureNotNull

class StoreListView(
    context: Context
) : ConstraintLayout(context, null, 0) {

    /**
     * Used by the adapter to decide the row's temporary closure state.
     */
    lateinit var temporaryClosedStoreUseCase: ClosureStatusResolver

    lateinit var timeProvider: TimeProvider

    val binding: ViewStoreListItemBinding

    init {
        binding = ViewStoreListItemBinding.inflate(LayoutInflater.from(getContext()), this)

        // Dependencies come from the graph held for this context rather than constructor
        // parameters.
        val dependencyGraph = DependencyGraph.holder.get(context)
        temporaryClosedStoreUseCase = dependencyGraph.temporaryClosedStoreUseCaseProvider.get() as ClosureStatusResolver

        val providedTimeProvider = dependencyGraph.config.clockProvider.get() as TimeProvider
        // Fails straight away if the graph supplies no time provider.
        ensureNotNull(providedTimeProvider)
        timeProvider = providedTimeProvider

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = resources.getDimensionPixelSize(R.dimen.android_default_gap)
        val halfPadding = resources.getDimensionPixelSize(R.dimen.android_default_gap_half)
        // Full gap left and right, half gap top and bottom.
        setPadding(padding, halfPadding, padding, halfPadding)

        //  Ripple animation for click events
        context.obtainStyledAttributes(
            intArrayOf(R.attr.selectableItemBackground)
        ).apply {
            // Index 0 is the only requested attribute; 0 is the fallback resource when the theme
            // does not define it.
            setBackgroundResource(getResourceId(ZERO_VALUE, ZERO_VALUE))
        }.recycle()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
