/*
 * Renders an article's additional-info section in Jetpack Compose: an optional headline, a list of
 * typed body items, and, when the content is long or marked to collapse completely, a toggle that
 * shortens the body. renderArticleInfo weighs the items to decide whether the section can collapse
 * and keeps the collapsed flag in a remembered MutableState. It passes that same state object to
 * renderShowMoreButton, which flips it on click and animates the arrow icon. Each body item goes
 * through renderInfoItem, which picks one of the type-specific renderers below by the item's
 * runtime class. Sizes shared by these renderers are the private constants at the top.
 */
package app.article6

import android.os.Parcelable
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article4.ArticleDetailAdditionalInfo
import app.article4.ArticleTextStyle
import app.article4.InfoBody
import app.article4.InfoBodyImageHorizontalList2
import app.article4.InfoBodyImageText2
import app.article4.InfoBodyList2
import app.article4.InfoBodyTable2
import app.article4.InfoBodyText2
import app.article4.InfoBodyTitle2
import app.article4.ItemCarousel
import app.formatting.FormattedText
import app.image.rememberImagePainter
import app.text.BodyText
import app.text.BoldBodyText
import app.text.HeadlineText
import app.text.ListItemText
import app.text.TitleText
import app.theme.MyTheme
import at.penny.app.R
import o0.*
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.coroutines.launch

private val HEADER_VERTICAL_PADDING: Dp = 12.dp
private val EXPAND_ICON_SIZE: Dp = 24.dp
private val EXPAND_BUTTON_TOP_PADDING: Dp = 24.dp
private val EXPAND_BUTTON_BOTTOM_PADDING: Dp = 16.dp
private val TABLE_ROW_VERTICAL_PADDING: Dp = 12.dp
private val TITLE_TOP_PADDING: Dp = 20.dp
/**
 * Rotation angles for the expand arrow; 180 degrees turns the same icon to point the opposite way.
 */
private const val ROTATION_COLLAPSED: Float = 0f
private const val ROTATION_EXPANDED: Float = 180f
/**
 * The weighted item count must exceed this value to collapse, so a weight of exactly 6 never
 * collapses on its own.
 */
private const val COLLAPSE_ITEM_THRESHOLD: Int = 6

// Every started block of this many characters of a text item counts as one more item
private const val TEXT_CHARS_PER_ITEM: Int = 100

/**
 * Main entry point - renders complete article info section
 */
@Composable
fun renderArticleInfo(info: ArticleDetailAdditionalInfo) {
    // Each body item counts once. On top of that come each text's length divided by
    // TEXT_CHARS_PER_ITEM using integer division, every list entry and every table row. Example: a
    // 250-character text plus a list of 3 entries gives 2 items + 250/100 = 2 + 3 = 7, which
    // exceeds COLLAPSE_ITEM_THRESHOLD.
    val totalItems = info.bodyItems.size +
            info.bodyItems.filterIsInstance<InfoBodyText2>()
                .sumOf { it.text.length / TEXT_CHARS_PER_ITEM } +
            info.bodyItems.filterIsInstance<InfoBodyList2>()
                .sumOf { it.items.size } +
            info.bodyItems.filterIsInstance<InfoBodyTable2>()
                .sumOf { it.rows.size }

    // Complete collapse forces the toggle to appear whatever the weight, but suppresses the fade
    // overlay below, since none of the body is visible.
    val isCollapsibleAllowed = !info.collapseCompletely
    val shouldCollapse = totalItems > COLLAPSE_ITEM_THRESHOLD || info.collapseCompletely

    // remember has no keys, so this start value is computed once for this composition slot; later
    // recompositions with a different info keep the existing flag. The section starts collapsed
    // only if the data asks for it and the section is collapsible at all.
    val isCollapsed = remember { mutableStateOf(info.isCollapsed && shouldCollapse) }

    // While collapsed the body is cut to a fixed height, or hidden when collapsing completely
    val bodyHeightModifier = when {
        // Expanded applies no height constraint, so the body takes its natural height.
        !isCollapsed.value -> Modifier
        info.collapseCompletely -> Modifier.height(0.dp)
        else -> Modifier.height(100.dp)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MyTheme.dimens.mediumPadding)
            .background(MaterialTheme.colors.h())
    ) {
        if (info.title.isNotBlank()) {
            HeadlineText(
                info.title,
                Modifier
                    .padding(horizontal = MyTheme.dimens.horizontalPadding)
                    .padding(
                        top = MyTheme.dimens.horizontalPadding,
                        bottom = MyTheme.dimens.mediumPadding
                    )
            )
        }

        // BottomCenter alignment places the fade overlay over the lower edge of the body column.
        Box(contentAlignment = Alignment.BottomCenter) {
            // Body items
            Column(modifier = bodyHeightModifier.fillMaxWidth()) {
                // Keying on the flag makes Compose discard and recreate the item composables
                // whenever the section toggles, so any state remembered inside them is reset.
                key(isCollapsed.value) {
                    info.bodyItems.forEach { bodyItem ->
                        renderInfoItem(bodyItem)
                    }
                }
            }

            // The 24dp band fades from transparent to the section background, the same h() colour
            // used by the outer Column. It is skipped when expanded and when collapsing
            // completely.
            if (isCollapsed.value && isCollapsibleAllowed) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colors.h().copy(alpha = 0f),
                                    MaterialTheme.colors.h().copy(alpha = 0.5f),
                                    MaterialTheme.colors.h()
                                )
                            )
                        )
                )
            }
        }

        // The button appears whenever shouldCollapse is true, even if the section started
        // expanded, in which case it first offers to show less; otherwise a spacer closes the
        // section.
        if (shouldCollapse) {
            renderShowMoreButton(isCollapsed)
        } else {
            Spacer(modifier = Modifier.height(MyTheme.dimens.horizontalPadding))
        }
    }
}
/**
 * Dispatches to appropriate renderer based on item type
 */
@Composable
fun renderInfoItem(item: Parcelable) {
    // Items of any other type render nothing. Title, text, table and list items are skipped when
    // blank or empty, while the two image types render without a check.
    when (item) {
        is InfoBodyTitle2 -> if (item.text.isNotBlank()) renderPlainText(item)
        is InfoBodyText2 -> if (item.text.isNotBlank()) renderStyledText(item)
        is InfoBodyTable2 -> if (item.rows.isNotEmpty()) renderKeyValueList(item)
        is InfoBodyList2 -> if (item.items.isNotEmpty()) renderBulletList(item.items)
        is InfoBodyImageText2 -> renderHeaderItem(item)
        is InfoBodyImageHorizontalList2 -> renderMediaItem(item)
    }
}

/**
 * Renders plain text title
 */
@Composable
fun renderPlainText(item: InfoBodyTitle2) {
    TitleText(
        item.text,
        Modifier
            .padding(horizontal = MyTheme.dimens.horizontalPadding)
            .padding(top = TITLE_TOP_PADDING)
    )
}

/**
 * Renders styled text based on article text type
 */
@Composable
fun renderStyledText(item: InfoBodyText2) {
    // Only SMALL changes the colour, to the theme accent; NORMAL and any other style share e().
    val textColor = when (item.style) {
        ArticleTextStyle.NORMAL -> MaterialTheme.colors.e()
        ArticleTextStyle.SMALL -> MyTheme.colors.accent
        else -> MaterialTheme.colors.e()
    }

    FormattedText(
        item.text,
        Modifier
            .padding(horizontal = MyTheme.dimens.horizontalPadding)
            .padding(top = MyTheme.dimens.smallPadding)
            .fillMaxWidth(),
        16f,
        textColor
    )
}

/**
 * Renders table rows with alternating backgrounds
 */
@Composable
fun renderKeyValueList(item: InfoBodyTable2) {
    Spacer(modifier = Modifier.height(HEADER_VERTICAL_PADDING))
    // Stripe colour alternates by index: rows 0, 2, 4 use h(), rows 1, 3, 5 use a(). Header rows
    // take part in the same alternation.
    item.rows.forEachIndexed { index, pair ->
        val backgroundColor = if (index % 2 == 0) {
            MaterialTheme.colors.h()
        } else {
            MaterialTheme.colors.a()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = backgroundColor)
                .padding(
                    horizontal = MyTheme.dimens.horizontalPadding,
                    vertical = TABLE_ROW_VERTICAL_PADDING
                ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The left cell has weight 2 and the others weight 1 each. With all three cells
            // present, the left gets half the weighted width and the middle and right a quarter
            // each; with only the left present it takes all of it. A null left cell becomes an
            // empty string so its column is still reserved.
            val leftCell = pair.leftCell
            val middleCell = pair.middleCell
            val rightCell = pair.rightCell
            // Header and body rows share the same layout and differ only in bold versus regular
            // text.
            if (pair.isHeader) {
                BoldBodyText(leftCell ?: "", Modifier.weight(2f), textAlign = TextAlign.Left)
                if (middleCell != null) {
                    BoldBodyText(middleCell, Modifier.weight(1f), textAlign = TextAlign.Left)
                }
                if (rightCell != null) {
                    // This spacer has no weight, so Row measures it first and its padding width is
                    // taken out before the weighted cells share the rest.
                    Spacer(modifier = Modifier.padding(horizontal = MyTheme.dimens.smallPadding))
                    BoldBodyText(rightCell, Modifier.weight(1f), textAlign = TextAlign.Left)
                }
            } else {
                BodyText(leftCell ?: "", Modifier.weight(2f), textAlign = TextAlign.Left)
                if (middleCell != null) {
                    BodyText(middleCell, Modifier.weight(1f), textAlign = TextAlign.Left)
                }
                if (rightCell != null) {
                    Spacer(modifier = Modifier.padding(horizontal = MyTheme.dimens.smallPadding))
                    BodyText(rightCell, Modifier.weight(1f), textAlign = TextAlign.Left)
                }
            }
        }
    }
}

/**
 * Renders bullet list
 */
@Composable
fun renderBulletList(items: List<String>) {
    Spacer(modifier = Modifier.height(HEADER_VERTICAL_PADDING))
    // Each entry gets a bullet and two spaces in front and is indented by bulletIndent; entries
    // are not checked for blank text.
    items.forEach { itemText ->
        ListItemText(
            "•  $itemText",
            Modifier.padding(start = MyTheme.dimens.bulletIndent)
        )
    }
}

/**
 * Renders an image with an optional text beside it
 */
@Composable
fun renderHeaderItem(item: InfoBodyImageText2) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MyTheme.dimens.horizontalPadding)
            .padding(horizontal = MyTheme.dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is fixed at 48 by 48 dp and scaled to fit; a null title leaves the image alone
        // in the row.
        Image(
            painter = rememberImagePainter(item.image.url),
            contentDescription = item.image.contentDescription,
            modifier = Modifier
                .width(48.dp)
                .height(48.dp),
            contentScale = ContentScale.Fit
        )
        item.title?.let { text ->
            BodyText(
                text,
                Modifier.padding(start = MyTheme.dimens.horizontalPadding),
                MaterialTheme.colors.e()
            )
        }
    }
}

/**
 * Renders media items in a flow row
 */
@Composable
fun renderMediaItem(item: InfoBodyImageHorizontalList2) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MyTheme.dimens.horizontalPadding)
            .padding(horizontal = MyTheme.dimens.horizontalPadding),
        mainAxisSpacing = MyTheme.dimens.mediumPadding,
        crossAxisSpacing = MyTheme.dimens.mediumPadding
    ) {
        // The whole images list goes to a single ItemCarousel inside the FlowRow.
        ItemCarousel(carouselItem = item.images)
    }
}

/**
 * Renders show more/less button
 */
@Composable
fun renderShowMoreButton(isCollapsed: MutableState<Boolean>) {
    val coroutineScope = rememberCoroutineScope()
    // This reflects the flag at the current composition, that is, before any click handled during
    // it.
    val rotation = if (isCollapsed.value) ROTATION_COLLAPSED else ROTATION_EXPANDED
    // The Animatable is remembered with only the initial angle; after that it changes only through
    // animateTo in the click handler below.
    val iconRotation = remember { Animatable(rotation) }
    val buttonText = stringResource(
        if (isCollapsed.value) R.string.ArticleInformation_ShowMoreButton
        else R.string.ArticleInformation_ShowLessButton
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The handler toggles the flag, then animates to the opposite angle. When
                // collapsed, rotation is 0 and the target is 180 - 0 = 180; when expanded,
                // rotation is 180 and the target is 0. The launch runs in the composition's scope,
                // so the animation is cancelled if the button leaves composition.
                isCollapsed.value = !isCollapsed.value
                coroutineScope.launch { iconRotation.animateTo(ROTATION_EXPANDED - rotation) }
            }
            .padding(
                top = EXPAND_BUTTON_TOP_PADDING,
                bottom = EXPAND_BUTTON_BOTTOM_PADDING
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text and arrow share the primary colour. The arrow's start padding sits inside its fixed
        // 24dp box, so the drawn icon is narrower than the box.
        TitleText(buttonText, color = MyTheme.colors.primary)
        Image(
            painter = painterResource(R.drawable.baseline_expand_more_24),
            contentDescription = null,
            modifier = Modifier
                .width(EXPAND_ICON_SIZE)
                .height(EXPAND_ICON_SIZE)
                .padding(start = MyTheme.dimens.mediumPadding)
                .rotate(iconRotation.value),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(MyTheme.colors.primary)
        )
    }
}
