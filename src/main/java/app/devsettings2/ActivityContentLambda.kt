/*
 * Draws one part of the developer settings activity, chosen by an integer kind set at
 * construction. Most kinds hand off to a render method on the activity. Each of those calls passes
 * the stored flags, with the lowest bit forced on, through ButtonComposables.updateChangedFlags.
 * Kind 1 instead draws a padded, full-width card inline, keeping a coroutine scope alive across
 * recompositions. It also registers a fresh instance of itself as the restart block so the card
 * can recompose on its own.
 */
package app.devsettings2

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import composables.ComposableLambdas
import app.compose.ComposerHelpers
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import app.deeplink.ButtonComposables
import kotlin.coroutines.EmptyCoroutineContext
import layout.CardContentLambda
import material.CardComposables
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.Effects
import runtime.ScopedCoroutineHolder
import shapes.Shapes
import state.ModifierCompanion

/**
 * Restartable activity content; [kind] selects which part of the activity is drawn.
 */
class ActivityContentLambda(
    private val activity: DeveloperSettingsActivity,
    private val flags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * The changed argument is ignored, so every branch works only from the flags and kind captured
     * at construction.
     */
    fun draw(composer: Composer, changed: Int) {
        when (kind) {
            0 -> DeveloperSettingsActivity.renderContent(
                activity, composer, ButtonComposables.updateChangedFlags(flags or 1)
            )
            1 -> {
                val updatedFlags = ButtonComposables.updateChangedFlags(flags or 1)
                val composerImpl = composer as ComposerImpl
                composerImpl.startRestartGroup(1997143167)
                composerImpl.startReplaceableGroup(773894976)
                composerImpl.startReplaceableGroup(-492369756)
                val remembered = composerImpl.rememberedValue()
                // On first composition the slot holds the EMPTY marker, so a new scope holder is
                // created and stored. Later passes reuse the stored holder, which keeps the scope
                // alive across recompositions.
                val holder = if (remembered === ComposerConstants.EMPTY) {
                    ComposerHelpers.rememberScopeHolder(
                        Effects.createCoroutineScope(EmptyCoroutineContext, composerImpl), composerImpl
                    )
                } else {
                    remembered
                }
                // These two endGroup calls close the replaceable groups opened just before,
                // innermost first. Leaving either out would unbalance the composer's group stack.
                composerImpl.endGroup(false)
                val scope = (holder as ScopedCoroutineHolder).scope
                composerImpl.endGroup(false)
                val shape = Shapes.rounded(4)
                // The card uses 8 padding on the modifier, then full width at fraction 1.0. Its
                // content lambda receives the activity and the remembered scope, so work launched
                // from the card shares that scope.
                CardComposables.card(
                    SizeKt.fillMaxWidth(PaddingKt.padding(ModifierCompanion.INSTANCE, 8f), 1.0f),
                    shape,
                    0.0f,
                    ComposableLambdas.composableLambda(composerImpl, 1607161890, CardContentLambda(24, activity, scope)),
                    composerImpl,
                    1572870,
                    60
                )
                // endRestartGroup returns null when nothing can trigger a restart, and then no
                // block is registered.
                val recomposeScope = composerImpl.endRestartGroup()
                if (recomposeScope != null) {
                    // The restart block reuses kind 1 with the already updated flags, so a restart
                    // redraws this same card.
                    recomposeScope.block = ActivityContentLambda(activity, updatedFlags, 1)
                }
            }
            2 -> activity.renderSettingsCard(composer, ButtonComposables.updateChangedFlags(flags or 1))
            3 -> activity.renderTopBar(composer, ButtonComposables.updateChangedFlags(flags or 1))
            4 -> activity.renderFeatureFlags(composer, ButtonComposables.updateChangedFlags(flags or 1))
            5 -> activity.renderToggleRow(composer, ButtonComposables.updateChangedFlags(flags or 1))
            else -> activity.renderFeatureEnvironmentSection(composer, ButtonComposables.updateChangedFlags(flags or 1))
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        draw(composer, changed)
    }
}
