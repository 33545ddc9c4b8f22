/*
 * Holds the arguments of one composable call site and replays them when invoked with a Composer
 * and a changed-flags int. Each public constructor fixes kind and stores its arguments in shared
 * generic fields. On invocation, renderContent branches on kind and casts content and modifier
 * back to the types that constructor stored. Kind 0 draws an action button, kind 1 a row of
 * stamps, kind 2 a text, and kind 3 a status.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions.ActionButtons
import app.article4.Image
import app.bindings.ViewBindings
import app.executor.ComposerUtils
import app.logs.UiHelpers
import app.scanner.ScannerInfo
import app.snackbar.Text
import app.ui.components.ButtonComposables

/**
 * The primary constructor is private, so kind is always paired with matching content and modifier
 * types, and the unchecked casts in renderContent hold.
 */
class ComposeBlockLambda private constructor(
    val kind: Int,
    val repeatCount: Int,
    val changedFlags: Int,
    val extraFlags: Int,
    val content: Any?,
    val modifier: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Kind 1 uses count as the number of stamps, value as the per-stamp argument, and
     * previousState as the threshold up to which stamps get true.
     */
    constructor(
        count: Int,
        value: Int,
        previousState: Int,
        scannerInfo: ScannerInfo,
        requiredLevel: Image?
    ) : this(
        kind = 1,
        repeatCount = count,
        changedFlags = value,
        extraFlags = previousState,
        content = scannerInfo,
        modifier = requiredLevel
    )

    constructor(
        text: Text,
        hashCode: Int,
        contentModifier: Modifier,
        animation: Int,
        dismissButton: Int,
    ) : this(
        kind = 2,
        repeatCount = hashCode,
        changedFlags = animation,
        extraFlags = dismissButton,
        content = text,
        modifier = contentModifier,
    )

    /**
     * Kind 3 stores a nullable status id as content; a null id is passed through unchanged.
     */
    constructor(
        requiredLevel: Modifier,
        statusId: Int?,
        count: Int,
        value: Int,
        previousState: Int,
    ) : this(
        kind = 3,
        repeatCount = count,
        changedFlags = value,
        extraFlags = previousState,
        content = statusId,
        modifier = requiredLevel,
    )

    constructor(
        hashCode: Int,
        animation: Int,
        dismissButton: Int,
        contentModifier: Modifier,
        statusId: () -> Unit,
    ) : this(
        kind = 0,
        repeatCount = hashCode,
        changedFlags = animation,
        extraFlags = dismissButton,
        content = statusId,
        modifier = contentModifier,
    )

    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    private fun renderContent(
        composer: Composer,
        p2: Int,
    ) {
        // Kinds 0 to 3 are the only values the constructors set, so the else branch serves kind 3.
        when (kind) {
            0 -> {
                val statusId = content as () -> Unit
                val contentModifier = modifier as Modifier
                // Bit 0 of changedFlags is forced on before ButtonComposables.markChanged, and the
                // same pattern is used for kinds 2 and 3.
                ActionButtons.ActionButton(repeatCount, statusId, contentModifier, composer, ButtonComposables.markChanged(changedFlags or 1), extraFlags)
            }

            1 -> {
                // Nothing changed since the last composition: keep the previous content
                if ((p2 and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The loop maps over 1..repeatCount with a zero-based index, so index + 1 equals
                // position. With repeatCount 5 and extraFlags 3, stamps 1 to 3 receive true and
                // stamps 4 and 5 receive false. If repeatCount is zero or negative, the range is
                // empty and nothing is drawn.
                val scannerInfo = content as ScannerInfo
                // The image may be null, and then each stamp receives a null content description.
                val requiredLevel = modifier as Image?
                (1..repeatCount).mapIndexed { index, position ->
                    UiHelpers.renderStamp(
                        index + 1,
                        changedFlags,
                        position <= extraFlags,
                        scannerInfo,
                        requiredLevel?.contentDescription,
                        composer,
                        0
                    )
                }
            }

            2 -> {
                val text = content as Text
                val contentModifier = modifier as Modifier
                ViewBindings.renderText(text, repeatCount, contentModifier, composer, ButtonComposables.markChanged(changedFlags or 1), extraFlags)
            }

            else -> {
                val requiredLevel = modifier as Modifier
                // Content was stored from an Int? parameter, so a null status id is passed to
                // renderStatus as is.
                val statusId = content as Int?
                ComposerUtils.renderStatus(requiredLevel, statusId, repeatCount, composer, ButtonComposables.markChanged(changedFlags or 1), extraFlags)
            }
        }
    }
}
