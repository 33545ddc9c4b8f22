/*
 * A Block carrying an ordered list of Booster entries together with an integer slidingSpeed.
 */
package app.content

data class BoosterSlider(val boosters: List<Booster>, val slidingSpeed: Int) : Block
