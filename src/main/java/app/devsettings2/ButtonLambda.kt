/*
 * Supplies the text inside the developer settings buttons as row-scoped composable lambdas, one
 * variant per kind. Each variant first checks whether it may skip recomposition. It then draws a
 * localized label with its own padding: the restart label also carries the save-and-restart test
 * tag, and the delete label has no modifier at all. The companion exposes one shared instance for
 * each kind from 0 to 3.
 */
package app.devsettings2

import androidx.compose.foundation.layout.PaddingKt
import app.typography.StringResourceHelper
import layout.RowScope
import datastore.flow.TextComposables
import runtime.Composer
import runtime.ComposerImpl
import app.semantics.ClickableModifier
import app.theme.AppDimens
import state.ModifierCompanion

/**
 * Text content of the developer settings buttons, selected by [kind].
 */
class ButtonLambda(private val kind: Int) : (RowScope, Composer, Int) -> Unit {

    fun draw(scope: RowScope, composer: Composer, changed: Int) {
        val modifier = ModifierCompanion.INSTANCE
        when (kind) {
            0 -> {
                // A masked value of 16 together with a skipping composer means the previous output
                // can be kept, so the branch returns early. The same check opens every branch.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The restart label is padded with the shared button padding. It is also tagged
                // through SemanticsTagLambda.saveAndRestartTag so tests can find it.
                TextComposables.text(
                    StringResourceHelper.stringResource(at.penny.app.R.string.developer_settings_restart_button, composer),
                    ClickableModifier.semantics(
                        PaddingKt.padding(modifier, AppDimens.buttonPadding),
                        false,
                        SemanticsTagLambda.saveAndRestartTag
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                )
            }
            1 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val text = StringResourceHelper.stringResource(
                    at.penny.app.R.string.developer_settings_test_credentials_save, composer
                )
                // The save credentials label uses separate horizontal and vertical padding values
                // from AppDimens.
                val verticalPadding = AppDimens.buttonVerticalPadding
                TextComposables.text(
                    text, PaddingKt.padding(modifier, AppDimens.buttonPadding, verticalPadding), 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                )
            }
            2 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // A null modifier here means the delete label gets no padding or tag.
                TextComposables.text(
                    StringResourceHelper.stringResource(
                        at.penny.app.R.string.developer_settings_cart_operations_delete, composer
                    ),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070
                )
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val text = StringResourceHelper.stringResource(at.penny.app.R.string.developer_settings_open_button, composer)
                // The open label is padded by 8 on the left and right and by 4 on the top and
                // bottom.
                val horizontal = 8f
                val vertical = 4f
                TextComposables.text(
                    text, PaddingKt.padding(modifier, horizontal, vertical, horizontal, vertical), 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068
                )
            }
        }
    }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        draw(scope, composer, changed)
    }

    /**
     * Four shared instances cover kinds 0 to 3. A kind above 3 would fall into the else branch and
     * draw the same label as kind 3.
     */
    companion object {
        @JvmField
        val restartButton = ButtonLambda(0)

        @JvmField
        val saveCredentialsButton = ButtonLambda(1)

        @JvmField
        val deleteButton = ButtonLambda(2)

        @JvmField
        val openButton = ButtonLambda(3)
    }
}
