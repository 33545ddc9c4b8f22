/*
 * Supplies three composable slots, chosen by kind, and each reads source as a different type:
 * FieldColors, SearchUiState or VoucherDetailItem. A mismatch between kind and source fails with
 * ClassCastException during composition. Every branch first skips the group when the masked
 * changed flags equal 2 and the composer is skipping.
 */
package app.ui4

import androidx.compose.runtime.Composer
import app.actions.StateAction
import app.article4.VoucherDetailItem
import app.executor.ComposerUtils
import app.graphics.ColorBox
import app.material.FieldColors
import app.material.IconButtons
import datastore.flow.TextComposables
import app.shoppinglist2.SearchUiState
import app.theme.MyTheme
import app.vector.StringResources
import at.penny.app.R

/**
 * Search related content: kind 0 is the placeholder text, kind 1 the clear button
 * shown while a query is entered, any other kind a voucher's detail text.
 */
internal class SearchContent(
    private val source: Any,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    fun render(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The placeholder string comes from resources, so it follows the device locale.
                val placeholder = StringResources.stringResource(R.string.ShoppingList_SearchPlaceholder, composer)
                val colors = source as FieldColors
                // The placeholder color is wrapped in a ColorBox and held by rememberUpdated
                // inside its own replaceable group; the text reads the current box's value.
                composer.startReplaceableGroup(264799724)
                val placeholderColor = ComposerUtils.rememberUpdated(ColorBox(colors.placeholderColor), composer)
                composer.endReplaceableGroup()
                TextComposables.text(
                    placeholder,
                    null,
                    (placeholderColor.value as ColorBox).value,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131066,
                )
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val uiState = source as SearchUiState
                // The clear button only composes while the field holds at least one character;
                // with an empty query nothing is emitted.
                if (uiState.input.fieldValue.text.length > 0) {
                    // Clicking runs StateAction with the search state and code 15; the icon slot
                    // is SearchSingletons.clearIcon.
                    IconButtons.iconButton(
                        StateAction(uiState, 15),
                        null,
                        false,
                        null,
                        SearchSingletons.clearIcon,
                        composer,
                        24576,
                        14,
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // A voucher without a description renders nothing; otherwise the text uses the
                // theme's detailText style.
                val text = (source as VoucherDetailItem).description
                if (text != null) {
                    TextComposables.text(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        MyTheme.typography(composer).detailText,
                        composer,
                        0,
                        0,
                        65534,
                    )
                }
            }
        }
    }

    /**
     * Lets an instance be passed wherever a composable (Composer, Int) lambda is expected.
     */
    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
