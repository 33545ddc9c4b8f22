/*
 * Bridges the Compose FilterList into a classic View hierarchy. Its inputs, the filter state and
 * two callbacks, sit in Compose MutableState, so calling a setter from view code recomposes
 * Content with the new value, and each getter reads that same state. Nothing is drawn while the
 * filter state is null, and whatever is drawn is wrapped in MyTheme.
 */
package digital.riag.appsolution.articlepage.presentation.compose.articlefilter

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import at.penny.app.R
import app.deeplink.FilterList
import app.ui.filter.FilterListConfig
import app.ui.filter.FilterListState
import app.theme.MyTheme

class FilterListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Null until setFilterListState gets a value; Content renders nothing for null.
     */
    private val filterListStateMutableState: MutableState<FilterListState?> = mutableStateOf(null)
    fun getFilterListState() = filterListStateMutableState.value
    fun setFilterListState(filterListState: FilterListState?) { filterListStateMutableState.value = filterListState }

    /**
     * Starts as a no-op, so term clicks do nothing until a handler is set.
     */
    private val onTermClickMutableState: MutableState<(Pair<String, String>) -> Unit> = mutableStateOf({ _ -> })
    fun getOnTermClick() = onTermClickMutableState.value
    fun setOnTermClick(onTermClick: (Pair<String, String>) -> Unit) { onTermClickMutableState.value = onTermClick }

    /**
     * Reported when a collapsed filter shows more or fewer terms.
     */
    private val trackShowMoreLessEventMutableState: MutableState<(showMore: Boolean, groupLabel: String) -> Unit> = mutableStateOf({ _, _ -> })
    fun getTrackShowMoreLessEvent() = trackShowMoreLessEventMutableState.value
    fun setTrackShowMoreLessEvent(trackShowMoreLessEvent: (showMore: Boolean, groupLabel: String) -> Unit) { trackShowMoreLessEventMutableState.value = trackShowMoreLessEvent }

    /**
     * Read once from resources at construction and passed unchanged into the FilterListConfig that
     * Content builds on each composition.
     */
    val collapseFilters: Boolean = context.resources.getBoolean(R.bool.collapse_filters)

    init {
        // The composition is disposed when the view is detached from the window or released from a
        // pooling container.
        this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    @Composable
    override fun Content() {
        MyTheme {
            filterListStateMutableState.value?.let {
                FilterList(it, FilterListConfig(collapseFilters, onTermClickMutableState.value, trackShowMoreLessEventMutableState.value))
            }
        }
    }
}
