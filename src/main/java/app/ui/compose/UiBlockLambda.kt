/*
 * Runs one of many behaviors from a single two-argument function object, chosen by the integer
 * kind. The behaviors are Compose bodies for app widgets and developer settings, popup and
 * selection-handle content, subcomposition measure blocks, a lifecycle check and a descriptor
 * equality test. invoke routes kinds 1 and 2 to measure and kind 11 to the lifecycle check. It
 * sends the other kinds from 0 through 27 to render through renderContent, and any other value to
 * the descriptor comparison. firstArg and secondArg are fixed at construction and cast differently
 * per kind, so each kind needs its own argument types, and a mismatch throws ClassCastException
 * only when invoked. measure's kind 1 branch creates a kind 0 instance to draw content inside a
 * BoxWithConstraints scope.
 */
package app.ui.compose

import actions.InvokeAction
import actions.ToolbarAction
import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ContentLambda
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.DefaultCursorHandle
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReusableContentHost
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.SimpleStack
import androidx.lifecycle.Lifecycle
import at.penny.app.R
import callbacks.ClickForwarder
import cards.DeveloperToggle
import cards.RoundContentCard
import cards.TeaserCard
import components.PagerIndicator
import components.PrimaryButton
import components.RemoteImage
import content.CardLayout
import app.content.ContentCardList
import app.content.Headline
import app.content.ImageSlider
import content.LogoutWidget
import content.LoyaltyCardWidget
import content.MenuItem
import content.SectionContent
import content.TeaserItem
import controls.ButtonConfig
import controls.ControlContent
import devtools.DeveloperSettingsContent
import devtools.DeveloperSettingsLabel
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import effects.AutoScrollEffect
import errors.renderUnsupported
import handlers.ClickAction
import headers.TitleContent
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlinx.coroutines.CoroutineScope
import labels.TextSemantics
import layouts.TextContainer
import links.OpenLinkAction
import listitems.ContentCardListItem
import app.article4.Link
import mocks.MockToggleAction
import modifiers.SemanticsBlock
import paging.PageCountProvider
import popups.MenuPopupLayout
import popups.PopupContent
import popups.PopupSemantics
import popups.PopupSizeCallback
import popups.StackMeasurePolicy
import resources.TextResource
import richtext.styledLink
import sizing.cardWidth
import slides.SliderPageContent
import state.StateSetter
import state.StateToggle
import theme.AppTheme
import theme.Spacing
import typography.AppText
import units.dpToPx
import widgets.LinkClickAction
import widgets.MenuItemSemantics
import widgets.SectionCardContent
import widgets.WidgetAction
import widgets.WidgetContent
import widgets.WidgetSemantics

/**
 * Two-argument lambda that groups composable bodies, layout measure blocks, a lifecycle callback and a
 * descriptor comparison; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class UiBlockLambda(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The arguments arrive in a different order here: the content function becomes firstArg and
     * the given secondArg stays second. A call passing (value, content, kind) therefore yields the
     * same field layout as the primary constructor with (kind, content, value).
     */
    constructor(secondArg: Any?, content: Function3<*, *, *, *>, kind: Int) : this(kind, content, secondArg)

    // Composable body, invoked through the (Composer, Int) form its lambda compiles to.
    private val renderContent: @Composable () -> Unit = { render() }

    /**
     * Kind 19 builds the card body from the Pair in firstArg and the SectionContent in secondArg.
     * The padding, 12 dp corners and 2 dp elevation are fixed here rather than taken from either
     * argument.
     */
    @Composable
    private fun drawPairItem() {
        Card(
            modifier = Modifier.padding(Spacing.regular),
            shape = RoundedCornerShape(12.dp),
            elevation = 2.dp,
            content = composableLambda(
                currentComposer,
                1749227599,
                true,
                SectionCardContent(firstArg as Pair<*, *>, secondArg as SectionContent),
            ) as @Composable () -> Unit,
        )
    }

    /**
     * Kind 0 runs the content function in firstArg with the BoxWithConstraintsScope in secondArg
     * as receiver. measure's kind 1 branch creates this instance, so the scope carries the
     * constraints of the measure pass that is running.
     */
    @Composable
    private fun drawContentSlot() {
        (firstArg as @Composable BoxWithConstraintsScope.() -> Unit)
            .invoke(secondArg as BoxWithConstraintsScope)
    }

    /**
     * Kind 3 gives the LazySaveableStateHolder in secondArg a real saveable holder, then passes it
     * to the content in firstArg.
     */
    @Composable
    private fun drawStatefulContent() {
        val holder = secondArg as LazySaveableStateHolder
        // This must run before the content call, because the content receives the holder whose
        // wrapped holder is set here. rememberSaveableStateHolder returns the same holder on
        // recomposition, so later passes reassign the same value.
        holder.wrappedHolder = rememberSaveableStateHolder()
        (firstArg as @Composable (SaveableStateHolder) -> Unit).invoke(holder)
    }

    /**
     * Kind 4 shows the optional content in firstArg. When it is null, it falls back to the default
     * cursor handle drawn with the Modifier in secondArg.
     */
    @Composable
    private fun drawOptionalContent() {
        val content = firstArg as (@Composable () -> Unit)?
        if (content == null) {
            DefaultCursorHandle(secondArg as Modifier)
        } else {
            content()
        }
    }

    /**
     * Kind 5 draws the content in firstArg first, then, when the SelectionManager in secondArg
     * allows it, the two selection handles above it.
     */
    @Composable
    private fun drawToggleSwitches() {
        (firstArg as @Composable () -> Unit).invoke()
        val manager = secondArg as SelectionManager
        // Handles appear only in touch mode while the manager has focus. Otherwise only the
        // content is drawn.
        if (manager.isInTouchMode && manager.hasFocus) {
            val current = manager.selection
            // A collapsed selection, where start equals end (for example both at offset 4), gets
            // no handles.
            if (current != null && current.start != current.end) {
                // The selection is read again here. The block runs only when it is still non-null,
                // and that value supplies the directions and the crossed flag below.
                manager.selection?.let { selection ->
                    listOf(true, false).fastForEach { isStartHandle ->
                        val observer = remember(isStartHandle) { manager.handleDragObserver(isStartHandle) }
                        // Each handle reads its position through a lambda at call time, so the
                        // handle follows the manager's current offset. remember keyed on the side
                        // keeps one provider for the start handle and one for the end handle.
                        val positionProvider = remember(isStartHandle) {
                            if (isStartHandle) {
                                { manager.startHandlePosition }
                            } else {
                                { manager.endHandlePosition }
                            }
                        }
                        // The start handle uses the text direction at the selection start, and the
                        // end handle uses the direction at its end.
                        val direction = if (isStartHandle) selection.start.direction else selection.end.direction
                        // The pointer input passes down and drag gestures on this handle to the
                        // observer that handleDragObserver returned for the same side.
                        SelectionHandle(
                            OffsetProvider { positionProvider() },
                            isStartHandle,
                            direction,
                            selection.handlesCrossed,
                            Modifier.pointerInput(observer) { detectDownAndDragGesturesWithObserver(observer) },
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 6 lays out the popup content from the State in secondArg with StackMeasurePolicy. It
     * reports size changes to the MenuPopupLayout in firstArg through PopupSizeCallback.
     */
    @Composable
    private fun drawOverlayBox() {
        val popupLayout = firstArg as MenuPopupLayout
        // While canCalculatePosition is false, the content is still measured and laid out but
        // drawn with alpha 0. Its size can therefore reach the popup layout before it becomes
        // visible.
        Layout(
            content = composableLambda(
                currentComposer,
                1347607057,
                true,
                PopupContent(secondArg as State<*>, 0),
            ) as @Composable () -> Unit,
            modifier = Modifier
                .semantics(properties = PopupSemantics.popup)
                .onSizeChanged(PopupSizeCallback(popupLayout, 1))
                .alpha(if (popupLayout.canCalculatePosition) 1.0f else 0.0f),
            measurePolicy = StackMeasurePolicy,
        )
    }

    /**
     * Kind 7 passes firstArg to renderUnsupported; secondArg plays no part here.
     */
    @Composable
    private fun drawUnsupportedState() {
        renderUnsupported(firstArg)
    }

    /**
     * Kind 8 hosts the content in secondArg as reusable content, active according to the NodeState
     * in firstArg. ReusableContentHost deactivates the content while active is false and keeps its
     * nodes for reuse.
     */
    @Composable
    private fun drawAnimatedVisibility() {
        ReusableContentHost((firstArg as NodeState).active, secondArg as @Composable () -> Unit)
    }

    /**
     * Kind 9 follows the same pattern as kind 6, but with SimpleStack and a PopupLayout. Here the
     * size handling is written inline instead of through a callback object.
     */
    @Composable
    private fun drawCalculatedBox() {
        val popupLayout = firstArg as PopupLayout
        SimpleStack(
            modifier = Modifier
                .semantics { popup() }
                .onSizeChanged {
                    // The size is stored first so that updatePosition, called right after, works
                    // from the newly measured content size.
                    popupLayout.popupContentSize = it
                    popupLayout.updatePosition()
                }
                .alpha(if (popupLayout.canCalculatePosition) 1.0f else 0.0f),
            content = composableLambda(
                currentComposer,
                606497925,
                true,
                PopupContent(secondArg as State<*>, 3),
            ) as @Composable () -> Unit,
        )
    }

    @Composable
    private fun drawActionButton() {
        // Kind 10 draws the 24 dp icon button only for a non-empty String in firstArg. An empty
        // string renders nothing at all.
        if ((firstArg as String).length > 0) {
            val onClick = secondArg as () -> Unit
            // The click forwarder is remembered per onClick instance, so a new one is built only
            // when secondArg carries a different callback.
            IconButton(
                onClick = remember(onClick) { ClickForwarder(23, onClick) },
                modifier = Modifier.size(24.dp),
                content = ControlContent.actionIcon,
            )
        }
    }

    /**
     * Kind 12 draws a logged-out card: image, headline and subtitle in a row, then a full-width
     * login button, then a gap.
     */
    @Composable
    private fun drawLogoutCard() {
        val widget = firstArg as LogoutWidget
        val context = secondArg as Context
        Column {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(Spacing.regular)
                    .background(Color.White),
            ) {
                Image(painterResource(2131230910), null, Modifier.size(64.dp))
                Spacer(Modifier.width(Spacing.regular))
                Column {
                    // The test tag lets UI tests find the headline of the logged-out message.
                    AppText.headline(
                        stringResource(R.string.more_notLoggedInWidgetTitle),
                        Modifier.padding(bottom = Spacing.small),
                        testTag = "logoutInfoMessage",
                    )
                    AppText.body(stringResource(R.string.more_notLoggedInWidgetSubtitle))
                }
            }
            // The click action receives the LogoutWidget and the Context captured above. The
            // button's elevation is 0 in every state except pressed, where it is 2 dp.
            Button(
                onClick = ClickAction(27, widget, context),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.regular)
                    .height(52.dp)
                    .semantics(properties = WidgetSemantics.loginButton),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 2.dp,
                    disabledElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                ),
                shape = AppTheme.shapes.button.medium,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.buttonBackground,
                    contentColor = AppTheme.colors.buttonContent,
                ),
                content = WidgetContent.loginButton,
            )
            // Padding on an empty Spacer gives it height, leaving a vertical gap of
            // Spacing.regular below the button.
            Spacer(Modifier.padding(top = Spacing.regular))
        }
    }

    /**
     * Kind 13 draws a horizontally scrolling row of cards from the ContentCardList in secondArg,
     * and the caller's Modifier in firstArg is extended here.
     */
    @Composable
    private fun drawItemList() {
        val contentCardList = secondArg as ContentCardList
        // IntrinsicSize.Max sets the row height to the tallest card's intrinsic height. Each
        // card's fillMaxHeight then stretches every card to that height.
        Row(
            modifier = (firstArg as Modifier)
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Max)
                .padding(start = Spacing.regular, top = Spacing.small, end = Spacing.regular, bottom = Spacing.regular),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            // One width is computed for all cards. The flag is true when every card fits in
            // visibleCount: 3 cards with visibleCount 3 give true, while 4 cards give false.
            val itemWidth = cardWidth(
                contentCardList.cards.size <= contentCardList.visibleCount,
                contentCardList.visibleCount,
            )
            for (contentCard in contentCardList.cards) {
                // Only the ROUND layout uses the round card. Every other layout goes to the list
                // item, which receives the layout and the subtitle flag itself.
                if (contentCardList.layout == CardLayout.ROUND) {
                    RoundContentCard(Modifier.fillMaxHeight(), contentCard, itemWidth)
                } else {
                    ContentCardListItem(
                        Modifier.fillMaxHeight(),
                        contentCard,
                        itemWidth,
                        contentCardList.showSubtitle,
                        contentCardList.layout,
                    )
                }
            }
        }
    }

    /**
     * Kind 16 draws a full-width headline row from the Headline in secondArg, with firstArg as the
     * base modifier.
     */
    @Composable
    private fun drawAlignedContent() {
        val rowModifier = (firstArg as Modifier)
            .fillMaxWidth()
            .semantics(properties = WidgetSemantics.headlineRow)
        val headLine = secondArg as Headline
        // The arrangement is chosen by ordinal: 0 is End, 1 is Start, 2 is Center. Any other
        // ordinal throws NoWhenBranchMatchedException, so adding or reordering alignment values
        // changes or breaks this mapping.
        val arrangement = when (headLine.alignment.ordinal) {
            0 -> Arrangement.End
            1 -> Arrangement.Start
            2 -> Arrangement.Center
            else -> throw NoWhenBranchMatchedException()
        }
        Row(modifier = rowModifier, horizontalArrangement = arrangement) {
            // The semantics block is remembered per headline, so it is rebuilt only when a
            // different headline arrives.
            TextContainer(
                Modifier.semantics(properties = remember(headLine) { SemanticsBlock(headLine, 27) }),
                composableLambda(currentComposer, 1437001731, true, ContentLambda(headLine, 25)),
            )
        }
    }

    /**
     * Kind 17 draws an image slider whose height follows the image with the largest
     * height-to-width ratio scaled to the screen width. It can auto-scroll and shows a page
     * indicator.
     */
    @Composable
    private fun drawResultList() {
        val imageSlider = firstArg as ImageSlider
        // The page count comes from a provider bound to the slider rather than a fixed number, so
        // the pager asks it for the count.
        val pagerState = rememberPagerState(pageCount = PageCountProvider(imageSlider, 5))
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // Image with the largest height-to-width ratio
        val tallestImage = imageSlider.images.maxByOrNull { image ->
            val imageHeight = image.info.height
            val imageWidth = image.info.width
            // The ratio is computed as a float, so an image 300 high and 400 wide gives 0.75. A
            // missing dimension or a zero width counts as 0.
            if (imageHeight != null && imageWidth != null && imageWidth != 0) imageHeight.toFloat() / imageWidth else 0f
        }?.info
        // Both values fall back to 0 when there are no images or when the chosen image lacks that
        // dimension. Either zero then leaves sliderHeight null.
        val height = tallestImage?.height ?: 0
        val width = tallestImage?.width ?: 0
        val screenWidth = dpToPx(LocalConfiguration.current.screenWidthDp)
        // The screen width in pixels is scaled by the image ratio, then divided by density to get
        // dp, because the result is applied with .dp. For example, 1080 px, an image 300 high and
        // 400 wide, and density 3 give 1080 * 300 / 400 / 3 = 270 dp.
        val sliderHeight = if (height != 0 && width != 0) {
            (screenWidth * height / width / Resources.getSystem().displayMetrics.density).toInt()
        } else {
            null
        }
        // Auto-scroll starts only with a positive interval and at least two images. Because the
        // interval is the effect key, a new interval restarts the effect.
        if (imageSlider.autoScrollInterval > 0 && imageSlider.images.size > 1) {
            LaunchedEffect(imageSlider.autoScrollInterval, AutoScrollEffect(scope, imageSlider, pagerState, 28))
        }
        // The Column is emitted even when sliderHeight is null. In that case it is empty apart
        // from its semantics.
        Column((secondArg as Modifier).semantics(properties = SemanticsBlock(imageSlider, 28))) {
            if (sliderHeight != null) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(sliderHeight.dp),
                    pageContent = composableLambda(
                        currentComposer,
                        1557010647,
                        true,
                        SliderPageContent(2, imageSlider, context),
                    ) as @Composable PagerScope.(Int) -> Unit,
                )
                // The indicator is shown only when there are at least two images. It receives the
                // image count, the accent colour for the active page and light grey for the
                // others.
                if (imageSlider.images.size > 1) {
                    val activeColor = AppTheme.colors.accent
                    PagerIndicator(
                        pagerState,
                        Modifier
                            .padding(vertical = Spacing.regular)
                            .align(Alignment.CenterHorizontally),
                        imageSlider.images.size,
                        activeColor = activeColor,
                        inactiveColor = Color.LightGray,
                        spacing = 8.dp,
                    )
                }
            }
        }
    }

    /**
     * Kind 18 draws a section header: the String title in secondArg, and an action label only when
     * the Link in firstArg is non-null.
     */
    @Composable
    private fun drawWeightedText() {
        val link = firstArg as Link?
        val title = secondArg as String
        Row(
            modifier = Modifier.padding(
                Spacing.regular,
                AppTheme.dimensions.contentTopPadding,
                Spacing.regular,
                10.dp,
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the title all width left after the action label. Together with
            // SpaceBetween, this keeps the label at the end of the row.
            TextContainer(
                Modifier.weight(1.0f),
                composableLambda(currentComposer, 755352171, true, TitleContent(title, 2)),
            )
            if (link != null) {
                val context = LocalContext.current
                // The label is clickable and opens the link with the current Context. It is
                // limited to one line, and its extra padding enlarges the touch area.
                AppText.small(
                    stringResource(R.string.contentpage_section_action),
                    Modifier
                        .clickable(onClick = OpenLinkAction(context, link, 3))
                        .padding(vertical = Spacing.medium)
                        .padding(start = Spacing.medium),
                    AppTheme.colors.accent,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * Dispatches by kind. invoke can send kinds 14, 15 and 27 here as well, and since they have no
     * branch of their own they reach the final else branch.
     */
    @Composable
    private fun render() {
        when (kind) {
            0 -> drawContentSlot()
            3 -> drawStatefulContent()
            4 -> drawOptionalContent()
            5 -> drawToggleSwitches()
            6 -> drawOverlayBox()
            7 -> drawUnsupportedState()
            8 -> drawAnimatedVisibility()
            9 -> drawCalculatedBox()
            10 -> drawActionButton()
            12 -> drawLogoutCard()
            13 -> drawItemList()
            16 -> drawAlignedContent()
            17 -> drawResultList()
            18 -> drawWeightedText()
            19 -> drawPairItem()
            // Kind 20 draws the logged-out loyalty card. Padding, border and padding are applied
            // in that order, so the outline sits inside the outer spacing and the content sits
            // inside the outline.
            20 -> {
                val widget = firstArg as LoyaltyCardWidget
                val context = secondArg as Context
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(Spacing.regular)
                        .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(12.dp))
                        .padding(Spacing.regular),
                ) {
                    Row(Modifier.padding(bottom = Spacing.regular)) {
                        Image(
                            painterResource(2131230968),
                            null,
                            Modifier
                                .width(56.dp)
                                .height(56.dp),
                        )
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = Spacing.regular),
                        ) {
                            Text(
                                stringResource(R.string.loyaltyCard_notLoggedInTitle),
                                style = MaterialTheme.typography.h2,
                            )
                            Text(
                                stringResource(R.string.loyaltyCard_notLoggedInSubtitle),
                                Modifier.padding(top = 4.dp),
                                style = MaterialTheme.typography.body1,
                            )
                        }
                    }
                    // The login button's action receives the LoyaltyCardWidget and Context from
                    // the arguments. The test tag lets UI tests find it.
                    PrimaryButton(
                        ButtonConfig(
                            TextResource(R.string.loyaltyCard_loginWithJoeButtonTitle),
                            WidgetAction(0, widget, context),
                        ),
                        testTag = "loginHere",
                    )
                }
            }

            // Kind 21 draws one menu row from the MenuItem in firstArg, using the Context in
            // secondArg for clicks.
            21 -> {
                val baseModifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.menu_item_gap))
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface)
                    .defaultMinSize(minHeight = 52.dp)
                val menuItem = firstArg as MenuItem
                val link = menuItem.link
                val context = secondArg as Context
                // The row is clickable only when the item has a link. clickable comes before the
                // inner padding, so the padded area also reacts to touches.
                val clickableModifier = if (link != null) {
                    baseModifier.clickable(onClick = LinkClickAction(link, context, 2))
                } else {
                    baseModifier
                }
                Row(
                    modifier = clickableModifier
                        .padding(Spacing.regular)
                        .semantics(properties = MenuItemSemantics(menuItem, 0)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon and its spacer are added only for a non-null icon, so rows without
                    // one start directly with the title.
                    val icon = menuItem.icon
                    if (icon != null) {
                        RemoteImage(icon, Modifier.size(24.dp), false)
                        Spacer(Modifier.width(Spacing.tiny))
                    }
                    // A weight without fill lets the title shrink and end in an ellipsis when the
                    // badge needs room, without stretching beyond its text.
                    Text(
                        menuItem.title,
                        Modifier
                            .semantics(properties = MenuItemSemantics(menuItem, 1))
                            .fillMaxWidth()
                            .weight(1.0f, fill = false),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    val badge = menuItem.badge
                    // The badge text and the spacer before it appear only when the badge is
                    // non-null. Its semantics are remembered per badge value.
                    if (badge != null) {
                        Spacer(Modifier.width(Spacing.regular))
                        Text(
                            badge,
                            Modifier.semantics(properties = remember(badge) { TextSemantics(badge, 4) }),
                            color = AppTheme.colors.secondaryText,
                            fontSize = 17.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }

            // Kind 22 draws a teaser card. The border is added only when the theme's
            // showCardBorder flag is set.
            22 -> {
                var cardModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(MaterialTheme.colors.surface)
                if (AppTheme.dimensions.showCardBorder) {
                    cardModifier = cardModifier.border(1.dp, AppTheme.colors.cardBorder)
                }
                val teaser = firstArg as TeaserItem
                val link = teaser.link
                val context = secondArg as Context
                // The card becomes clickable only when the teaser has a link. The 16 dp padding is
                // applied after clickable, so it lies inside the touch area.
                Column(
                    (if (link != null) cardModifier.clickable(onClick = LinkClickAction(link, context, 3)) else cardModifier)
                        .padding(16.dp),
                ) {
                    TeaserCard(teaser)
                }
            }

            // Kind 23 is the developer setting for opening a link. The URL text lives in the
            // MutableState in secondArg, and the field writes each edit back to it.
            23 -> {
                val activity = firstArg as DeveloperSettingsActivity
                val urlState = secondArg as MutableState<String>
                Column(Modifier.padding(8.dp)) {
                    activity.SettingsTitle(activity.getString(R.string.developer_settings_open_link))
                    activity.SettingsDescription(activity.getString(R.string.developer_settings_open_link_description))
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // The value-change handler is remembered without a key, so it stays bound
                        // to the urlState seen in the first composition.
                        TextField(
                            value = urlState.value,
                            onValueChange = remember { StateSetter(urlState, 7) },
                            modifier = Modifier.weight(1.0f),
                            label = composableLambda(
                                currentComposer,
                                -2014514466,
                                true,
                                DeveloperSettingsLabel(activity, 0),
                            ) as @Composable () -> Unit,
                            singleLine = true,
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The button's action receives the activity and urlState, so it reads the
                        // URL typed at click time.
                        Button(
                            onClick = WidgetAction(2, activity, urlState),
                            modifier = Modifier.width(100.dp),
                            contentPadding = PaddingValues(5.dp, 5.dp, 5.dp, 5.dp),
                            content = DeveloperSettingsContent.openLinkButton,
                        )
                    }
                }
            }

            // Kind 24 shows the cart operations title and a button whose action receives the
            // CoroutineScope in secondArg and the activity.
            24 -> {
                val activity = firstArg as DeveloperSettingsActivity
                val scope = secondArg as CoroutineScope
                Column(Modifier.padding(8.dp)) {
                    activity.SettingsTitle(stringResource(R.string.developer_settings_cart_operations))
                    Button(
                        onClick = WidgetAction(3, scope, activity),
                        content = DeveloperSettingsContent.cartButton,
                    )
                }
            }

            // Kind 25 lists the mock toggles from the Map in firstArg. A key missing from the map
            // shows as off, because getOrDefault falls back to false.
            25 -> {
                val mocks = firstArg as Map<String, Boolean>
                val onToggle = secondArg as Function1<*, *>
                Column(Modifier.padding(Spacing.medium)) {
                    AppText.title(stringResource(R.string.developer_settings_mock_data_title))
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        AppText.caption(stringResource(R.string.developer_settings_mock_data_info), Modifier.weight(1.0f))
                    }
                    Spacer(Modifier.height(Spacing.section))
                    AppText.label(stringResource(R.string.developer_settings_mock_order_history))
                    // Each toggle's action receives the same onToggle and map plus its own number
                    // from 0 through 10. Adding a toggle therefore needs an unused number.
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_order_history_list),
                        mocks.getOrDefault("orderHistoryApiMock", false),
                        MockToggleAction(onToggle, mocks, 3),
                    )
                    AppText.label(stringResource(R.string.developer_settings_mock_order_details))
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_order_details_confirmed),
                        mocks.getOrDefault("orderDetailsApiMockConfirmed", false),
                        MockToggleAction(onToggle, mocks, 4),
                    )
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_order_details_cancelled),
                        mocks.getOrDefault("orderDetailsApiMockCancelled", false),
                        MockToggleAction(onToggle, mocks, 5),
                    )
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_order_details_picking_started),
                        mocks.getOrDefault("orderDetailsApiMockPickingStarted", false),
                        MockToggleAction(onToggle, mocks, 6),
                    )
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_order_details_delivered),
                        mocks.getOrDefault("orderDetailsApiMockDelivered", false),
                        MockToggleAction(onToggle, mocks, 7),
                    )
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_order_details_collected),
                        mocks.getOrDefault("orderDetailsApiMockCollected", false),
                        MockToggleAction(onToggle, mocks, 8),
                    )
                    Spacer(Modifier.height(Spacing.medium))
                    AppText.label(stringResource(R.string.developer_settings_mock_digital_wallet))
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_digital_wallet_full_info),
                        mocks.getOrDefault("digitalWalletApiMockFullInfo", false),
                        MockToggleAction(onToggle, mocks, 9),
                    )
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_digital_wallet_empty_info),
                        mocks.getOrDefault("digitalWalletApiMockEmptyInfo", false),
                        MockToggleAction(onToggle, mocks, 10),
                    )
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_digital_wallet_no_gift_cards),
                        mocks.getOrDefault("digitalWalletApiMockNoGiftCards", false),
                        MockToggleAction(onToggle, mocks, 0),
                    )
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_digital_wallet_payment_process),
                        mocks.getOrDefault("digitalWalletApiMockPaymentProcess", false),
                        MockToggleAction(onToggle, mocks, 1),
                    )
                    DeveloperToggle(
                        stringResource(R.string.developer_settings_mock_digital_wallet_high_amount),
                        mocks.getOrDefault("digitalWalletApiMockHighAmount", false),
                        MockToggleAction(onToggle, mocks, 2),
                    )
                    Spacer(Modifier.height(Spacing.medium))
                    AppText.small(stringResource(R.string.developer_settings_toggle_description))
                }
            }

            // Kind 26 draws a toolbar icon button. The click wrapper is remembered per onClick,
            // and the icon content is built from the ToolbarAction in secondArg.
            26 -> {
                val onClick = firstArg as () -> Unit
                IconButton(
                    onClick = remember(onClick) { InvokeAction(2, onClick) },
                    content = composableLambda(
                        currentComposer,
                        2083664649,
                        true,
                        ContentLambda(secondArg as ToolbarAction, 29),
                    ) as @Composable () -> Unit,
                )
            }

            else -> {
                // Reached by kinds 14, 15 and 27: a clickable styled link. The toggle is
                // remembered without a key, so it keeps the MutableState from the first
                // composition.
                val text = styledLink(firstArg as AnnotatedString)
                val state = secondArg as MutableState<*>
                val onClick = remember { StateToggle(state, 16) }
                Text(
                    text,
                    Modifier
                        .clickable(onClick = onClick)
                        .padding(Spacing.medium),
                    color = AppTheme.colors.accent,
                    fontSize = 16.sp,
                    style = AppTheme.typography.link,
                )
            }
        }
    }

    /**
     * Kind 1 subcomposes content inside a BoxWithConstraints scope and measures it with the given
     * policy. Any other kind, reached only as kind 2 through invoke, runs a lazy layout measure
     * block instead.
     */
    private fun measure(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult =
        when (kind) {
            1 -> {
                val boxScope = BoxWithConstraintsScopeImpl(scope, constraints)
                // Subcomposing under the same Unit slot id on each pass makes the content update
                // in place rather than being replaced. The kind 0 instance wraps firstArg with the
                // scope holding these constraints.
                val measurables = scope.subcompose(
                    Unit,
                    composableLambdaInstance(
                        -1945019079,
                        true,
                        UiBlockLambda(0, firstArg as Function3<*, *, *, *>, boxScope),
                    ) as @Composable () -> Unit,
                )
                (secondArg as MeasurePolicy).measure(scope, measurables, constraints)
            }

            else -> (secondArg as LazyLayoutMeasureScope.(Constraints) -> MeasureResult).invoke(
                LazyLayoutMeasureScopeImpl(firstArg as LazyLayoutItemContentFactory, scope),
                constraints,
            )
        }

    /**
     * The branch order matters: 1, 2 and 11 are matched before the 0..27 range, so those kinds
     * never reach render.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            1, 2 -> measure(p1 as SubcomposeMeasureScope, p2 as Constraints)

            11 -> {
                // Kind 11 acts as a lifecycle callback and ignores the event source in p1. It
                // requests focus on ON_RESUME only when the String in firstArg is empty.
                if (p2 as Lifecycle.Event == Lifecycle.Event.ON_RESUME && (firstArg as String).length == 0) {
                    (secondArg as FocusRequester).requestFocus()
                }
                Unit
            }

            in 0..27 -> {
                (renderContent as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
                // Kinds outside 0..27 compare descriptors, returning true only when p1 equals
                // firstArg and p2 equals secondArg.
                Unit
            }

            else -> p1 as DeclarationDescriptor == firstArg as CallableDescriptor &&
                p2 as DeclarationDescriptor == secondArg as CallableDescriptor
        }
    }
}
