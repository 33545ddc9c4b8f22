package state

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import app.content.BoosterSlider
import cards.BoosterCard
import u0.call

/** A page of a booster carousel: the booster at [page] modulo the [count] boosters. */
class PageContent(private val slider: BoosterSlider, startPage: Int, private val count: Int, kind: Int) :
    Function4<PagerScope, Int, Composer, Int, Unit> {
    /**
     * Pages run past count and the modulo wraps them, e.g. page 7 of 3 boosters shows booster 1. A
     * count of zero throws.
     */
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) =
        composer.call { BoosterCard(slider.boosters[page % count]) }
}
