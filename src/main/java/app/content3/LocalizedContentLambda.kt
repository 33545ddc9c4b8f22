/*
 * Adapts a Composer callback into a call to one of two UiHelpers section renderers, passing along
 * the captured section, context and locale.
 */
package app.content3

import android.content.Context
import java.util.Locale
import androidx.compose.runtime.Composer
import app.content.ContentSection
import app.logs.UiHelpers
import app.deeplink.ButtonComposables

/** Renders locale-specific content based on [variant]. */
class LocalizedContentLambda(
    private val data: ContentSection,
    private val context: Context,
    private val locale: Locale,
    private val changed: Int,
    private val variant: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int): Unit = renderContent(p1, p2)

    /**
     * The changed parameter is not read here. The flags come from the constructor's changed value
     * with bit 1 set, run through ButtonComposables.updateChangedFlags. Variant 0 selects
     * LocalizedSection, and any other value selects LocalizedSectionContent.
     */
    fun renderContent(composer: Composer?, changed: Int) {
        when (variant) {
            0 -> UiHelpers.LocalizedSection(
                data, context, locale, composer, ButtonComposables.updateChangedFlags(this.changed or 1)
            )
            else -> UiHelpers.LocalizedSectionContent(
                data, context, locale, composer, ButtonComposables.updateChangedFlags(this.changed or 1)
            )
        }
    }
}
