/*
 * Holds the arguments of a flow row call and replays them when invoked. Unlike the column lambda,
 * it captures and passes no orientation.
 */
package ui.flowlayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util5.ComposeUtils

/**
 * Recomposition lambda that calls [ComposeUtils.FlowRowContainer] again with the
 * captured arguments.
 */
private class FlowLayoutPartLambda(
    private val modifier: Modifier,
    private val crossAlignment: CrossAxisAlignment,
    private val arrangement: FlowArrangement,
    private val spacing: Float,
    private val mainAlignment: MainAxisAlignment,
    private val crossSpacing: Float,
    private val otherArrangement: FlowArrangement,
    private val content: @Composable () -> Unit
) : @Composable() () -> Unit {

    /**
     * Each captured value goes back by name, so the composable sees the same modifier, spacings,
     * alignments, content and both arrangements as the first call.
     */
    @Composable
    override fun invoke() = ComposeUtils.FlowRowContainer(
        modifier = modifier,
        crossAlignment = crossAlignment,
        arrangement = arrangement,
        spacing = spacing,
        mainAlignment = mainAlignment,
        crossSpacing = crossSpacing,
        otherArrangement = otherArrangement,
        content = content
    )
}
