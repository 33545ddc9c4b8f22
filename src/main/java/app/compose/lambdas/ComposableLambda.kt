/*
 * Replays composable calls when Compose restarts a group: each instance stores one call's
 * receiver, its argument and two flag words, and [switchId] picks which function gets them. An
 * owner builds an instance after ending a restart group and stores it as the scope's update block,
 * as the lazy list provider does with switch 0. On replay, [invoke] passes through to [content],
 * which casts [target] and [argument] to the types that branch expects. Casting happens only on
 * replay, so a mismatch shows up then as a ClassCastException. The `changed` value passed at
 * replay is ignored, and the stored flags are reused each time.
 */
package app.compose.lambdas

import androidx.lifecycle.y_2
import articles.ArticleTeaser
import cards.CardViews
import common.ContentViews
import app.connect.ConnectData
import connect.ConnectUser
import app.content.Block
import app.content.BoosterSlider
import app.content.ContentCardList
import app.content.ContentSection
import app.content.Headline
import app.content.IconButton
import app.content.ImageSlider
import java.util.Locale
import kotlin.jvm.internal.Lambda
import lazygrid.GridItemProvider
import lazylayout.ItemProvider
import layouts.BlockViews
import modifier.Modifier
import pager.PagerItemProvider
import app.shoppinglist.ui.ListRow
import runtime.Composer
import sections.SectionViews
import widgets.ButtonComposables

/**
 * Restart lambda for composable calls; [switchId] selects which call is replayed.
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Branch selector: 0 to 13 each name one call, and any other value, negative ones included,
     * falls to the list-row view.
     */
    @JvmField val switchId: Int
    /**
     * Receiver of the replayed call: an item provider for switches 0 to 2, otherwise the content
     * object or modifier that the branch casts it to.
     */
    @JvmField val target: Any?
    @JvmField val flags: Int
    /**
     * Second argument: the item key for switches 0 to 2, and a modifier, locale, content list or
     * lambda for the others.
     */
    @JvmField val argument: Any?
    @JvmField val changedFlags: Int

    /**
     * Picked by overload resolution whenever the first argument is an ItemProvider, which takes
     * precedence over the Any? overload. Here the item index comes before the key, so [flags]
     * holds the index and [changedFlags] holds the caller's changed bits.
     */
    constructor(target: ItemProvider, flags: Int, argument: Any?, changedFlags: Int, switchId: Int) : super(2) {
        this.switchId = switchId
        this.target = target
        this.flags = flags
        this.argument = argument
        this.changedFlags = changedFlags
    }

    /**
     * General order for view calls: here [flags] holds the changed bits that get bit 0 set on
     * replay, and [changedFlags] is passed on untouched as the last argument.
     */
    constructor(target: Any?, argument: Any?, flags: Int, changedFlags: Int, switchId: Int) : super(2) {
        this.switchId = switchId
        this.target = target
        this.argument = argument
        this.flags = flags
        this.changedFlags = changedFlags
    }

    /**
     * Only [changedFlags] is adjusted for switches 0 to 2, but only [flags] is adjusted for
     * switches 3 and up, because the two constructors store the changed bits in different fields.
     */
    fun content(composer: Composer, changed: Int) {
        when (switchId) {
            // Built by LazyItemProvider.Item: for example, item 4 with key "k" replays Item(4,
            // "k", composer, adjusted changed bits).
            0 ->
                (target as LazyItemProvider).Item(
                    flags, argument, composer, ButtonComposables.updateChangedFlags(changedFlags or 0x1)
                )

            1 ->
                (target as GridItemProvider).Item(
                    flags, argument, composer, ButtonComposables.updateChangedFlags(changedFlags or 0x1)
                )

            2 ->
                (target as PagerItemProvider).Item(
                    flags, argument, composer, ButtonComposables.updateChangedFlags(changedFlags or 0x1)
                )

            // From here on, [changedFlags] is passed as the final argument and is not run through
            // the helper.
            3 ->
                ButtonComposables.ArticleTeaserView(
                    target as ArticleTeaser, argument as Modifier, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            // The receiver type here has no readable name, so it is only cast and passed along
            // with the two-argument lambda.
            4 ->
                ButtonComposables.LifecycleContent(
                    target as y_2, argument as Function2<Any?, Any?, Any?>, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            5 ->
                CardViews.ContentCardListView(
                    target as Modifier, argument as ContentCardList, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            6 ->
                ContentViews.BoosterSliderView(
                    target as BoosterSlider, argument as Modifier, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            7 ->
                SectionViews.HeadlineView(
                    target as Headline, argument as Modifier, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            8 ->
                ContentViews.ImageSliderView(
                    target as ImageSlider, argument as Modifier, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            9 ->
                SectionViews.IconButtonView(
                    target as IconButton, argument as Modifier, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            // Switches 10, 12 and 13 take a Locale as the second argument rather than a modifier.
            10 ->
                ContentViews.ContentSectionView(
                    target as ContentSection, argument as Locale, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            11 ->
                ContentViews.BlockView(
                    target as Block, argument as Modifier, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            12 ->
                BlockViews.ConnectDataView(
                    target as ConnectData, argument as Locale, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            13 ->
                ContentViews.ConnectUserView(
                    target as ConnectUser, argument as Locale, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )

            else ->
                BlockViews.ListRowView(
                    target as ListRow, argument as Modifier, composer,
                    ButtonComposables.updateChangedFlags(flags or 0x1), changedFlags
                )
        }
    }

    /**
     * Serves as the restart entry point; the composer is forwarded, and `changed` reaches
     * [content] but is not read there.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
