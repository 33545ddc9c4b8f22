/*
 * Draws a vertical column, padded by 8, that holds a localized API mode label followed by the
 * activity's API mode options. The layout node is created on insertion and reused on later passes.
 * It receives its measure policy, composition locals and key hash, then its modifier is
 * materialized before the children are drawn. The onApiModeSelected listener is wrapped in a
 * remembered CallbackLambda, which is handed to the options renderer as its final listener.
 */
package app.devsettings2

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.layout.LayoutKt
import app.compose.ComposerHelpers
import devstate.DeveloperSettingsState
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import app.typography.StringResourceHelper
import foundation.CallbackLambda
import icons.ComposeSupport
import layout.Arrangements
import layout.ColumnMeasure
import materializer.MaterializerHelpers
import node.NodeFactories
import runtime.Applier
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.SkippableUpdater
import state.Alignments
import state.ModifierCompanion

/**
 * Column with the API mode label followed by the API mode options.
 */
class ApiModeSectionLambda(
    private val activity: DeveloperSettingsActivity,
    private val state: DeveloperSettingsState,
    private val onFirstChanged: Function1<*, *>,
    private val fallbackUrlText: String,
    private val secondaryText: String,
    private val connectListener: Function1<*, *>,
    private val connectListener2: Function1<*, *>,
    private val onApiModeSelected: Function1<*, *>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the masked bits equal 2 and the composer reports it can skip, the whole column is
        // skipped and its previous output kept.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val modifier = PaddingKt.padding(ModifierCompanion.INSTANCE, 8f)
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceableGroup(-483455358)
            // Children are stacked from the top and aligned to the start edge.
            val measurePolicy = ColumnMeasure.measurePolicy(Arrangements.TOP, Alignments.START, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocalMap()
            val constructor = NodeFactories.CONSTRUCTOR
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            // Node creation only proceeds with an Applier. Otherwise invalidApplier is called and
            // a NullPointerException is thrown.
            if (composerImpl.applier !is Applier) {
                ComposeSupport.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // A new node is built only while inserting. On recomposition the existing node is
            // reused, so its identity survives.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeSupport.setNodeProperty(composerImpl, measurePolicy, NodeFactories.SET_MEASURE_POLICY)
            ComposeSupport.setNodeProperty(composerImpl, localMap, NodeFactories.SET_LOCALS)
            val setKeyHash = NodeFactories.SET_KEY_HASH
            // The key hash is written on insertion or when the remembered value differs, which
            // avoids a redundant update on every pass.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposerHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            // Materializing the modifier must follow the node property setup and come before the
            // children are emitted inside the node.
            MaterializerHelpers.invokeMaterializer(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val title = StringResourceHelper.stringResource(at.penny.app.R.string.developer_settings_api_mode, composerImpl)
            activity.renderLabel(64, composerImpl, title)
            composerImpl.startReplaceableGroup(2092715187)
            val callback = onApiModeSelected
            val callbackChanged = composerImpl.changed(callback)
            var rememberedCallback = composerImpl.rememberedValue()
            // The wrapper is rebuilt only when onApiModeSelected changes or on first composition.
            // Otherwise the same CallbackLambda instance is reused, keeping the argument stable
            // for the options renderer.
            if (callbackChanged || rememberedCallback === ComposerConstants.EMPTY) {
                rememberedCallback = CallbackLambda(11, callback)
                composerImpl.updateRememberedValue(rememberedCallback)
            }
            val function = rememberedCallback as Function1<*, *>
            composerImpl.endGroup(false)
            // The wrapped callback takes the last listener position; the other listeners and texts
            // are forwarded as given.
            activity.renderApiModeOptions(
                16777216, composerImpl, state, fallbackUrlText, secondaryText, onFirstChanged, connectListener,
                connectListener2, function
            )
            // Closes the groups opened for the column and its node; these must match the start
            // calls above.
            ComposerHelpers.endNodeGroups(composerImpl, false, true, false, false)
        }
    }
}
