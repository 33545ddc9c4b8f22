/*
 * Holds the state, slot composables, click handler and enabled flag for a horizontal article list,
 * and hands them to ComposerUtils.listContent when rendered.
 */
package app.content3

import androidx.compose.runtime.Composable
import app.content.HorizontalArticleList
import app.executor.ComposerUtils

class ListContent(
    private val state: HorizontalArticleList,
    private val header: @Composable () -> Unit,
    private val body: @Composable () -> Unit,
    private val onClick: (Int) -> Unit,
    private val footer: @Composable () -> Unit,
    private val enabled: Boolean,
    private val changed: Int,
) {
    @Composable
    fun render() {
        ComposerUtils.listContent(state, header, body, onClick, footer, enabled)
    }
}
