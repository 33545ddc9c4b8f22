/*
 * Lets one class stand in for many restartable composable lambdas. Each instance stores a selector
 * kind, two untyped arguments and an int. When Compose calls it as a (Composer, Int) -> Unit,
 * content casts the arguments back to the types that kind expects and calls the matching
 * composable. The secondary constructors fix the kind and reorder their parameters into first,
 * flags and second, so content must cast them from the same slots. Only kind 1 reads the incoming
 * changed value; every other kind derives its flags from the stored field.
 */
package app.bridge

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import bindings.ViewBindings
import buttons.ButtonComposables
import carousel.ItemCarousel
import common.ComposeUtils
import compositionlocals.LocalValue
import app.config.FeatureFlagKey
import content.ContentEntry
import app.content.ItemModel
import contenthost.ContentConfig
import contenthost.ContentHost
import details.DetailComposables
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import app.ui.filter.FilterListConfig
import app.ui.filter.FilterListState
import app.ui.compose.GridPadding
import grid.GridSpacing
import app.logs.UiHelpers
import inlinetext.InlineTextContent
import layout.LayoutMeasure
import lazyitems.ItemProvider
import links.LinkComposables
import app.article4.Article
import model.Banner
import app.article4.Image
import app.article4.ImageSliderImage
import app.article4.Link
import app.article4.Voucher
import richtext.StyledText
import richtext.TextAppearance
import screen.ScreenState
import screens.ScreenComposables
import app.shoppinglist2.SearchUiState
import app.shoppinglist.ui.ShoppingListViewModel
import app.shoppinglist.ui.Success
import app.snackbar.Text
import datastore.flow.ContextHolder
import datastore.flow.TextComposables

/**
 * Recompose callback: runs the composable selected by [kind] again with the stored
 * arguments [first] and [second] and the stored [flags].
 */
class ComposableBridge(
    val first: Any?,
    val flags: Int,
    val kind: Int,
    val second: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Builds a kind 1 bridge whose flags field carries the item index: ComposableBridge(3,
     * provider, "k") later calls provider.Item(3, "k", composer, 64).
     */
    constructor(index: Int, provider: ItemProvider, key: Any?) : this(provider, index, 1, key)

    /**
     * Stores the modifier in first and the image in second, which is why kind 10 casts them back
     * in swapped order; the caller's flags pass through unchanged.
     */
    constructor(image: Image, modifier: Modifier, flags: Int) : this(modifier, flags, 10, image)

    /**
     * The function-type casts check only that the value is a function of the right arity, so wrong
     * parameter types surface later, inside the call; every other cast throws at once on a
     * mismatched or null value.
     */
    @Suppress("UNCHECKED_CAST")
    fun content(composer: Composer, changed: Int) {
        // Any kind outside 0 to 26, negative ones included, falls through to the else branch and
        // renders searchResults.
        when (kind) {
            // Every branch except 1 and 6 sets bit 0 of the stored flags before passing them
            // through updateChangedFlags.
            0 -> Canvas(first as Modifier, second as DrawScope.() -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            1 -> {
                // Nothing changed and the composer may skip: jump to the end of the group.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    // Returning right after skipToGroupEnd keeps Item from running in a group the
                    // composer has already skipped.
                    composer.skipToGroupEnd()
                    return
                }
                (first as ItemProvider).Item(flags, second, composer, 64)
            }
            2 -> InlineTextContent.inlineChildren(first as StyledText, second as List<*>, composer, ButtonComposables.updateChangedFlags(flags or 1))
            3 -> TextComposables.provideTextAppearance(first as TextAppearance, second as (Composer, Int) -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            4 -> {
                val values = first as Array<LocalValue>
                // Hands provideAll a shallow copy, so the array stored in first is not itself
                // passed on.
                ItemCarousel.provideAll(values.copyOf(), second as (Composer, Int) -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            }
            5 -> ItemCarousel.provide(first as LocalValue, second as (Composer, Int) -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            // Unlike the other branches, bit 0 is set on the value updateChangedFlags returns, not
            // on the stored flags before the call.
            6 -> (first as LayoutMeasure).content(second, composer, ButtonComposables.updateChangedFlags(flags) or 1)
            7 -> ContentHost.host(first as ContentConfig, second as (Composer, Int) -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            8 -> DetailComposables.articleSection(first as Article, second as (Any?) -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            9 -> ButtonComposables.filterList(first as FilterListState, second as FilterListConfig, composer, ButtonComposables.updateChangedFlags(flags or 1))
            10 -> ComposeUtils.imageBox(second as Image, first as Modifier, composer, ButtonComposables.updateChangedFlags(flags or 1))
            11 -> ButtonComposables.imageSlider(first as ImageSliderImage, second as (Any?) -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            12 -> ButtonComposables.actionButton(first as Modifier, second as () -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            13 -> ScreenComposables.screenHeader(first as ScreenState, second as () -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            14 -> DetailComposables.screenContext(first as ScreenState, second as ContextHolder, composer, ButtonComposables.updateChangedFlags(flags or 1))
            15 -> ViewBindings.voucherCard(first as Voucher, second as Text, composer, ButtonComposables.updateChangedFlags(flags or 1))
            16 -> LinkComposables.banner(first as Banner, second as Context, composer, ButtonComposables.updateChangedFlags(flags or 1))
            17 -> LinkComposables.link(first as String, second as Link, composer, ButtonComposables.updateChangedFlags(flags or 1))
            18 -> UiHelpers.itemRow(first as ItemModel, second as () -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            19 -> UiHelpers.entryRow(first as GridSpacing, second as ContentEntry, composer, ButtonComposables.updateChangedFlags(flags or 1))
            20 -> (first as DeveloperSettingsActivity).featureFlagItem(second as FeatureFlagKey, composer, ButtonComposables.updateChangedFlags(flags or 1))
            21 -> (first as DeveloperSettingsActivity).settingsScaffold(second as (Composer, Int) -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            22 -> (first as DeveloperSettingsActivity).settingsList(second as GridPadding, composer, ButtonComposables.updateChangedFlags(flags or 1))
            23 -> UiHelpers.mapEditor(first as Map<*, *>, second as (Any?) -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            24 -> UiHelpers.keyValueRow(first as String, second as String, composer, ButtonComposables.updateChangedFlags(flags or 1))
            25 -> ViewBindings.shoppingList(first as ShoppingListViewModel, second as () -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            26 -> ViewBindings.successContent(first as Success, second as () -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
            else -> UiHelpers.searchResults(first as SearchUiState, second as () -> Unit, composer, ButtonComposables.updateChangedFlags(flags or 1))
        }
    }

    /**
     * Lets an instance be passed wherever a (Composer, Int) -> Unit lambda is expected; the call
     * goes straight to content.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
