/*
 * Emits the developer settings screen through explicit composer calls, one element per index. The
 * screen is built as a chain: any index above 8 wraps index 8 in the activity's theme. Index 8 is
 * a scaffold that hosts index 7, the activity's feature flag list, plus an IndexedComposeLambda.
 * Other indices emit single texts, the back button, the app-info column (1) or the enable-feature
 * column (4). Both column builders follow the same order: open groups, create or reuse a node, set
 * its measure policy, locals and key hash, materialize the modifier, emit the children, then call
 * endColumn.
 */
package app.devsettings2

import android.os.Build
import at.penny.app.R
import composelambda.ComposableLambdas
import composeops.ComposeOps
import composeops.IndexedComposeLambda
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import helpers.NodeUpdater
import layout.Arrangements
import layout.ColumnMeasurePolicies
import material.ButtonComposables
import material.ScaffoldComposables
import datastore.flow.TextComposables
import node.UiNodeOps
import push.OneSignalAccess
import resources.StringResources
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import semantics.SemanticsModifiers
import state.Alignments
import state.ModifierRoot

/**
 * Composable lambdas of the developer settings screen, selected by [index].
 */
class DeveloperSettingsContentLambda(
    private val activity: DeveloperSettingsActivity,
    private val index: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    private fun renderContent(p1: Composer, p2: Int) {
        // Nothing changed: skip the group when the composer allows it.
        if ((p2 and 0xb) == 2) {
            // Reached only when p2 masked with 0xb equals 2. For example, p2 = 2 and p2 = 6 both
            // give 2 and get here, while p2 = 3 gives 3 and always recomposes. The cast throws
            // ClassCastException if the composer is not a ComposerImpl.
            val composerImpl = p1 as ComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Indices 0 to 8 each emit one element. Every other value, including negatives, falls to
        // the themed root in the else branch.
        when (index) {
            // These plain texts resolve their strings through activity.getString rather than
            // StringResources.string, so they do not pass through the composer.
            0 -> TextComposables.text(
                activity.getString(R.string.developer_settings_link),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, p1, 0, 0, 131070
            )
            1 -> renderAppInfo(p1)
            2 -> TextComposables.text(
                activity.getString(R.string.developer_settings_toolbar_title),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, p1, 0, 0, 131070
            )
            // The modifier adds DeveloperSettingsSemantics.backButton semantics to the root
            // modifier. The click runs DeveloperSettingsActionLambda index 0, which calls
            // onBackPressed.
            3 -> ButtonComposables.iconButton(
                DeveloperSettingsActionLambda(activity, 0),
                SemanticsModifiers.semantics(ModifierRoot.INSTANCE, false, DeveloperSettingsSemantics.backButton),
                false, null, DeveloperSettingsSingletons.backIcon, p1, 24576, 12
            )
            4 -> renderFeatureSection(p1)
            5 -> TextComposables.text(
                activity.getString(R.string.developer_settings_test_credentials_email),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, p1, 0, 0, 131070
            )
            6 -> TextComposables.text(
                activity.getString(R.string.developer_settings_test_credentials_password),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, p1, 0, 0, 131070
            )
            // Index 7 is not used directly by any caller shown here. It is reached as a slot of
            // the scaffold in index 8.
            7 -> activity.renderFeatureFlags(p1, 8)
            // Index 8 puts index 7 in one composable slot and IndexedComposeLambda index 11 in
            // another. Both are created with the same composer p1.
            8 -> ScaffoldComposables.scaffold(
                null, null,
                ComposableLambdas.composableLambda(p1, -1252492397, DeveloperSettingsContentLambda(activity, 7)),
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                ComposableLambdas.composableLambda(p1, 569892922, IndexedComposeLambda(activity, 11)),
                p1, 384, 12582912, 131067
            )
            else -> activity.renderInTheme(
                ComposableLambdas.composableLambda(p1, 241738808, DeveloperSettingsContentLambda(activity, 8)),
                p1, 70
            )
        }
    }

    /**
     * Emits a column of info rows: the push subscription id, the install id, version, build, app
     * name, device model and SDK level. A divider follows every row except the last. Both ids fall
     * back to developer_settings_config_id_fallback when null.
     */
    private fun renderAppInfo(p1: Composer) {
        val modifier = androidx.compose.foundation.layout.a_2.o(ModifierRoot.INSTANCE, 8, 3)
        val composerImpl = p1 as ComposerImpl
        // This group and the one opened two lines below are not closed by any end call in this
        // method. They stay open while the rows are emitted, until ComposeOps.endColumn.
        composerImpl.startReplaceableGroup(-483455358)
        val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentLocals()
        val nodeFactory = UiNodeOps.factory
        val materializer = androidx.compose.ui.layout.a_2.j(modifier)
        // The applier type is checked before any node work. A mismatch goes to
        // NodeUpdater.invalidApplier instead of creating a node.
        if (composerImpl.applier !is Applier<*>) {
            NodeUpdater.invalidApplier()
        }
        composerImpl.startReusableNode()
        // While the composer is inserting, a fresh node comes from UiNodeOps.factory. Otherwise
        // the node already at this position is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
        NodeUpdater.set(composerImpl, localMap, UiNodeOps.setLocalMap)
        val setKeyHash = UiNodeOps.setCompositeKeyHash
        // The key hash is written only when inserting or when the stored slot differs from
        // keyHash. A reused node whose stored hash already matches skips the update.
        if (composerImpl.inserting || composerImpl.nextSlot() != keyHash) {
            ComposeOps.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeOps.materialize(composerImpl, materializer, composerImpl, 0, 2058660585)

        // Fails early when the push helper has not been injected.
        activity.appSolutionPush
        // A missing push subscription id falls back to the fallback string in the next step.
        val id = OneSignalAccess.instance().user.pushSubscription.id
        // The fallback lookup is composed only when id is null. Wrapping it in its own replaceable
        // group, closed right after by end(false), keeps the slot layout consistent whether or not
        // the lookup runs.
        composerImpl.startReplaceableGroup(2087174594)
        val oneSignalId = id ?: StringResources.string(R.string.developer_settings_config_id_fallback, composerImpl)
        composerImpl.end(false)
        activity.renderInfoRow("OneSignal", oneSignalId, composerImpl, 512)
        activity.renderDivider(composerImpl, 8)

        val installIdTitle = StringResources.string(R.string.developer_settings_app_install_id, composerImpl)
        // Reads APP_ID_KEY from the debug information preferences. An absent key gives null, which
        // then shows the fallback text.
        val appId = activity.debugInformationSharedPrefs.sharedPrefs.getString("APP_ID_KEY", null)
        composerImpl.startReplaceableGroup(2087174921)
        val installId = appId ?: StringResources.string(R.string.developer_settings_config_id_fallback, composerImpl)
        composerImpl.end(false)
        activity.renderInfoRow(installIdTitle, installId, composerImpl, 512)
        activity.renderDivider(composerImpl, 8)

        // Version and build are fixed literals here, not values read from the package manager.
        activity.renderInfoRow(
            StringResources.string(R.string.developer_settings_app_version, composerImpl),
            "24.45.0-413992", composerImpl, 560
        )
        activity.renderDivider(composerImpl, 8)
        activity.renderInfoRow(
            StringResources.string(R.string.developer_settings_app_build, composerImpl),
            "413992", composerImpl, 512
        )
        activity.renderDivider(composerImpl, 8)
        activity.renderInfoRow(
            StringResources.string(R.string.developer_settings_app_name, composerImpl),
            activity.applicationInfo.loadLabel(activity.packageManager).toString(), composerImpl, 512
        )
        activity.renderDivider(composerImpl, 8)
        val modelTitle = StringResources.string(R.string.developer_settings_device_model, composerImpl)
        val model = Build.MODEL
        activity.renderInfoRow(modelTitle, model, composerImpl, 512)
        activity.renderDivider(composerImpl, 8)
        // The SDK level is shown as its decimal string, so API 34 renders as "34".
        activity.renderInfoRow(
            StringResources.string(R.string.developer_settings_version, composerImpl),
            Build.VERSION.SDK_INT.toString(), composerImpl, 512
        )
        // Closes the column opened above. It must stay the last composer call, after every row and
        // divider.
        ComposeOps.endColumn(composerImpl, false, true, false, false)
    }

    /**
     * Builds a column in the same order as renderAppInfo but with a different modifier. Inside it
     * places the enable-feature title, an 8-unit spacer and the explanatory caption. Both strings
     * come from activity.getString.
     */
    private fun renderFeatureSection(p1: Composer) {
        val modifier = androidx.compose.foundation.layout.a_2.n(ModifierRoot.INSTANCE, 8)
        val composerImpl = p1 as ComposerImpl
        composerImpl.startReplaceableGroup(-483455358)
        val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentLocals()
        val nodeFactory = UiNodeOps.factory
        val materializer = androidx.compose.ui.layout.a_2.j(modifier)
        if (composerImpl.applier !is Applier<*>) {
            NodeUpdater.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
        NodeUpdater.set(composerImpl, localMap, UiNodeOps.setLocalMap)
        val setKeyHash = UiNodeOps.setCompositeKeyHash
        if (composerImpl.inserting || composerImpl.nextSlot() != keyHash) {
            ComposeOps.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeOps.materialize(composerImpl, materializer, composerImpl, 0, 2058660585)

        val title = activity.getString(R.string.developer_settings_enable_feature)
        activity.renderLabel(64, composerImpl, title)
        activity.renderSpacer(composerImpl, 8)
        val info = activity.getString(R.string.developer_settings_enable_feature_info)
        activity.renderCaption(64, composerImpl, info)
        ComposeOps.endColumn(composerImpl, false, true, false, false)
    }
}
