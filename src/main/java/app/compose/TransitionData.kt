/*
 * Holds optional fade and changeSize parts, a hold flag and an effects map. toString always prints
 * slide and scale as null.
 */
package app.compose

import defaults.TileDefaults

data class TransitionData(
    val fade: ArticleViewModel? = null,
    val changeSize: ChangeSize? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any?, Any?> = TileDefaults.EMPTY_MAP
) {
    // The 961 factors keep hash slots for the slide and scale entries, which are always null.
    override fun hashCode(): Int {
        // Worked example: with fade null, changeSize hash c and hold false (hash 1237), the result
        // is (c * 961 + 1237) * 31 plus the map's hash.
        val withFade = (fade?.hashCode() ?: 0) * 961
        val withChangeSize = (withFade + (changeSize?.hashCode() ?: 0)) * 961
        val withHold = (withChangeSize + hold.hashCode()) * 31
        return effectsMap.hashCode() + withHold
    }

    override fun toString(): String {
        return "TransitionData(fade=" + fade + ", slide=null, changeSize=" + changeSize + ", scale=null, hold=" + hold +
            ", effectsMap=" + effectsMap + ")"
    }
}
