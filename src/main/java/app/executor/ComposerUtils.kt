package app.executor

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.article4.Link
import app.content.AccountWidgetLoggedOut
import app.content.ContentCardList
import app.content.LoyaltyCardLoggedOut
import app.content.MilestoneList
import app.content2.ItemsContentLambda
import app.content3.ButtonLabel
import app.content3.DropdownContent
import app.theme.AppDimens
import app.theme.MyTheme
import at.penny.app.R
import di.ComponentProvider
import extensions.openLink
import u0.call
import android.content.res.Configuration
import animation.AnimationSpecs
import animation.Animations
import animation.Converters
import animation.Easings
import app.content.AchievementProgressbarVisualization
import assembly.BoxContentLambda
import material.StateFactoryLambda
import platform.PlatformLocals
import progress.CountStateFactory
import progress.PositionCallbackLambda
import progress.ProgressEffectLambda
import progress.StateFactories
import runtime.ComposerCompanion
import runtime.Effects
import runtime.IntStateHolder
import runtime.SnapshotIntState
import runtime.ValueState
import state.AnimationFinishedListener
import composeutil.ComposeUtils
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.end
import runtime.getIntValue

/** Helpers the shrinker merged into one class (Compose, the app's graph), with the members the callers use. */
object ComposerUtils {
    /**
     * The policy decides whether a write counts as a change and so triggers recomposition.
     */
    fun <T> createState(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)

    /** The icon at the end of a text field that opens its choices. */
    fun trailingIcon() = Icons.Filled.ArrowDropDown

    /** Sets a value on the node a layout emits (the `ec.b_2` joins). */
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = ec.b_2.c1(composer, value, block)

    fun invalidApplier() = ec.b_2.v0()

    /** The app's graph, held by its application. */
    fun fromContext(context: Context) = (context.applicationContext as ComponentProvider).appComponent

    /** The account section of a logged-out customer: a login button opening its link. */
    @Composable
    fun renderAccountWidgetLoggedOut(account: AccountWidgetLoggedOut) =
        loginCard(stringResource(R.string.accountWidget_loggedOut), account.link)

    /** The loyalty card of a logged-out customer: a login button opening its link. */
    @Composable
    fun LoyaltyCardCompose(card: LoyaltyCardLoggedOut) = loginCard(stringResource(R.string.loyaltyCard_loggedOut), card.link)

    /**
     * Shared by both logged-out composables. Only the string and the link differ.
     */
    @Composable
    private fun loginCard(text: String, link: Link?) {
        val context = LocalContext.current
        Card(Modifier.fillMaxWidth().padding(AppDimens.defaultPadding)) {
            Column(Modifier.padding(AppDimens.cardPadding), verticalArrangement = Arrangement.spacedBy(AppDimens.gap)) {
                Text(text, style = MyTheme.typography.body1)
                // A null link disables the button, so the click never reaches openLink without a
                // link.
                Button({ link?.let { openLink(context, it) } }, enabled = link != null) { ButtonLabel.render(this) }
            }
        }
    }

    /** The cards of a horizontal card list side by side, each a round image over its title, opening its link. */
    @Composable
    fun renderContentCards(contentCardList: ContentCardList) {
        val context = LocalContext.current
        LazyRow(horizontalArrangement = Arrangement.spacedBy(AppDimens.gap)) {
            items(contentCardList.cards) { card -> DropdownContent(Modifier, card, context, 96f) }
        }
    }

    /**
     * A milestone list as a chart (the content [ItemsContentLambda] draws: the milestones two a row
     * along a path, covered as far as the points reached).
     */
    fun MilestoneProgress(modifier: Modifier, list: MilestoneList, composer: Composer?, changed: Int, defaults: Int) = composer!!.call {
        BoxWithConstraints(modifier) {
            // (size + 1) / 2 is the row count at two milestones a row, rounded up: 5 milestones
            // give 3 rows, 4 give 2, 0 give 0.
            ItemsContentLambda(MyTheme.typography.title3, MyTheme.typography.body2, (list.milestones.size + 1) / 2, list, list.milestones, Modifier)
                .invoke(this, currentComposer, 0)
        }
    }

    /** A milestone list as rows: each milestone's text and reward, in the primary colour once reached. */
    fun MilestoneOverview(modifier: Modifier, list: MilestoneList, composer: Composer?, changed: Int, defaults: Int) = composer!!.call {
        Column(modifier) {
            // A milestone counts as reached when achievedPoints equals or exceeds necessaryPoints.
            list.milestones.forEach {
                // A missing text or reward is dropped, so ": " only appears when both are present.
                Text(listOfNotNull(it.preconditionText, it.rewardText).joinToString(": "),
                    color = if (list.achievedPoints >= it.necessaryPoints) MyTheme.colors.primary else MyTheme.colors.onSurfaceMuted)
            }
        }
    }

    /**
     * The achievement progress bar [scope] in [state] (the modifier): its count rises from the
     * start to the points over two seconds once the bar is on screen, when [flag] asks for it
     * (moved from `ScrollContentLambda`'s last kind); [BoxContentLambda] draws it.
     */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun drawAchievementProgress(composer: ComposeContext, changed: Int, scope: Any?, state: Any?, flag: Boolean) {
        // The group is skipped only when the changed bits masked with 0xb equal 2 and the composer
        // is skipping. Any other mask always runs the body.
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as ComposeContextImpl
            if (skippingComposer.skipping) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        // The configuration is read here only to hand it to the position callback below.
        val configurationLocal = PlatformLocals.configuration
        val composerImpl = composer as ComposeContextImpl
        val configuration = composerImpl.consume(configurationLocal) as Configuration?
        val progress = scope as AchievementProgressbarVisualization
        // The saved start value derives from progress and flag and survives state
        // restoration.
        val initialState = ComposeUtils.rememberSaveable(arrayOfNulls<Any>(0), null, StateFactoryLambda(4, progress, flag), composerImpl, 6) as IntStateHolder
        val inputs = arrayOfNulls<Any>(0)
        // The group keys are fixed and unique among siblings. Changing one makes remembered values
        // land in the wrong slots.
        composerImpl.startReplaceableGroup(617287143)
        // changed also records initialState, so the next composition compares against this
        // instance.
        val initialChanged = composerImpl.changed(initialState)
        var countFactory = composerImpl.rememberedValue()
        val empty = ComposerCompanion.empty
        // The count factory is rebuilt when the initialState instance changes or nothing
        // is remembered yet.
        if (initialChanged || countFactory === empty) {
            countFactory = CountStateFactory(initialState, 0)
            composerImpl.updateRememberedValue(countFactory)
        }
        val countInit = countFactory as Function0<*>
        // Closes the replaceable group opened above. Every start must be paired with an end in
        // this order.
        composerImpl.end(false)
        // The count is seeded from initialState through countFactory. With no inputs, it
        // is kept across recompositions.
        val countState = ComposeUtils.rememberSaveable(inputs, null, countInit, composerImpl, 6) as IntStateHolder
        // Visibility is handed to the position callback below and is one of the effect's keys.
        val visibleState = ComposeUtils.rememberSaveable(arrayOfNulls<Any>(0), null, StateFactories.visibilityFactory, composerImpl, 6) as ValueState
        val effectState = ComposeUtils.rememberSaveable(arrayOfNulls<Any>(0), null, StateFactories.intStateFactory, composerImpl, 6) as IntStateHolder
        // Keyed on visibility and progress, so a change in either restarts the effect.
        Effects.launchedEffect(visibleState.value as Boolean, progress, ProgressEffectLambda(progress, effectState, countState, null), composerImpl)
        // Reading the count here subscribes this composition, so each new count starts the
        // animation again.
        val count = (countState as SnapshotIntState).getIntValue()
        // A 2000 ms linear tween with no delay.
        val tweenSpec = AnimationSpecs.tween(2000, 0, Easings.linear, 2)
        composerImpl.startReplaceableGroup(617287771)
        // Uses `or`, not `||`: both changed calls must run every time so each one consumes its
        // slot. Short-circuiting would shift the slots of everything after it.
        val listenerChanged = composerImpl.changed(initialState) or composerImpl.changed(countState)
        var listener = composerImpl.rememberedValue()
        // The listener is rebuilt whenever either state instance changes, so it never
        // holds stale states.
        if (listenerChanged || listener === empty) {
            listener = AnimationFinishedListener(countState, initialState, 1)
            composerImpl.updateRememberedValue(listener)
        }
        val finishedListener = listener as Function1<*, *>
        composerImpl.end(false)
        // This group wraps only the animation, so its remembered animation state keeps its own
        // slots.
        composerImpl.startReplaceableGroup(428074472)
        // animatedCount moves toward count over 2000 ms, and finishedListener runs when
        // the animation ends.
        val animatedCount = Animations.animateValue(count, Converters.intConverter, tweenSpec, null, "IntAnimation", finishedListener, composerImpl, 0, 8)
        // Closes the animation group before the box is emitted.
        composerImpl.end(false)
        // The box fills the full width. Its position callback receives configuration and
        // visibleState, and its content draws the animated count.
        androidx.compose.foundation.layout.a_2.a(
            androidx.compose.ui.layout.a_2.k(
                androidx.compose.foundation.layout.d_2.c(state as UiModifier, 1.0f),
                PositionCallbackLambda(configuration, visibleState, 0)
            ),
            null,
            false,
            ComposeUtils.composableLambda(composerImpl, 940397191, BoxContentLambda(8, progress, animatedCount)),
            composerImpl,
            3072,
            6
        )
    }
}
