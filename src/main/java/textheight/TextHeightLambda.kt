package textheight

/** The height of a milestone label in px: its title line over [subtitleLines] subtitle lines. */
class TextHeightLambda(private val titleHeight: Int, private val subtitleHeight: Int, private val subtitleLines: Int) : () -> Float {
    /**
     * E.g. a title of 40, a subtitle of 20 and two lines give 80f.
     */
    override fun invoke() = (titleHeight + subtitleHeight * subtitleLines).toFloat()
}
