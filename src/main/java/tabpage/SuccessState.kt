/*
 * Holds a loaded tab page together with the tab position and refresh count that were current when
 * it was built.
 */
package tabpage

import model.TabPageResponse

data class SuccessState(
        val tabPage: TabPageResponse,
        val currentTabPosition: Int,
        val refreshCount: Int,
) : TabPageState() {
    override fun toString(): String =
            "Success(tabPage=$tabPage, currentTabPosition=$currentTabPosition, refreshCount=$refreshCount)"
}
