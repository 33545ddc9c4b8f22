/*
 * Wraps an item content lambda so that each call checks whether its scope changed, then either
 * skips the group or calls content with only the scope's change bits; both variant branches run
 * the same steps.
 */
package app.compose.lambdas

import app.compose.runtime.UiComposer

internal class ItemLambda(
    private val content: (Any?, UiComposer, Int) -> Unit,
    private val variant: Int,
) : (Any?, Int, UiComposer, Int) -> Unit {
    // Skips the item when its scope is unchanged and the composer allows skipping.
    override fun invoke(scope: Any?, index: Int, composer: UiComposer, changed: Int) {
        when (variant) {
            0 -> {
                var flags = changed
                // Mask 0xe holds the scope's change state; when it is zero the composer is asked,
                // adding 4 if the scope changed and 2 if not.
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                // Masking with 0x28b keeps bits 0, 1, 3, 7 and 9, and 130 needs exactly bits 1 and
                // 7 among them, so flags 0x82 skips while 0x84 calls content.
                if ((flags and 0x28b) == 130 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    content(scope, composer, flags and 0xe)
                }
            }
            else -> {
                var flags = changed
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                if ((flags and 0x28b) == 130 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    content(scope, composer, flags and 0xe)
                }
            }
        }
    }
}
