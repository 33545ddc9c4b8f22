/*
 * Shows the full content view for switch 0 and the compact view for any other value.
 */
package app.content3

import androidx.compose.runtime.Composable

@Composable
fun SwitchableComposable(switch: Int, state: ContentState) {
    when (switch) {
        0 -> ContentStateView(state)
        else -> CompactContentStateView(state)
    }
}
