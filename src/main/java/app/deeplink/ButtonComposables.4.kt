package app.deeplink

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.article.view.ArticleContent
import articles.PriceHint
import at.penny.app.R
import common.NoticeText
import images.ArticleImage
import app.article4.Article
import app.article4.PriceKind
import datastore.flow.g3_2
import app.theme.AppDimens
import app.theme.MyTheme
import widgets.BadgeChip
import widgets.UnitPriceText
import widgets.formatUnitPrice

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ArticleItem(
    article: Article,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onQuantityChange: (Article, Int) -> Unit = { _, _ -> },
    onShowMessage: (String) -> Unit = {}
) {
    // Plain remember, so the expanded state is kept per item in composition but is lost on
    // configuration change or when the item leaves composition.
    val isExpanded = remember { mutableStateOf(false) }

    // Test tags are exposed as resource ids for UI automation; descendants keep their own
    // semantics nodes instead of being merged.
    Column(modifier = modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(AppDimens.spacingLarge)
        ) {
            Box {
                ArticleImage(article, Modifier.width(90.dp).height(106.dp))
            }
            Spacer(Modifier.width(AppDimens.spacingLarge))
            Column(modifier = Modifier.fillMaxWidth()) {
                Row {
                    // In a Row, weighted children are measured last, so this column takes only the
                    // width left after the spacer.
                    Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        article.highlight?.let {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .padding(bottom = AppDimens.spacingSmall)
                                    .background(MyTheme.colors.highlight)
                                    .padding(horizontal = AppDimens.spacingSmall),
                                color = MyTheme.colors.onHighlight,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MyTheme.typography.labelSmall
                            )
                        }
                        ArticleContent(article, true)
                    }
                    Spacer(Modifier.width(AppDimens.spacingLarge))
                }
                val price = article.price
                priceValidity(price, Modifier.padding(top = AppDimens.spacingSmall))
                // The unit price line is skipped when formatting yields null.
                formatUnitPrice(article.content.unitPrice)?.let {
                    UnitPriceText(it, Modifier.padding(top = AppDimens.spacingSmall), true)
                }
                Spacer(Modifier.height(AppDimens.spacingMedium))
                Row {
                    // Weighted so the optional price hint column on the right is measured first
                    // and keeps its natural width.
                    Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        article.description?.let {
                            Text(
                                text = it,
                                color = g3_2.c(currentComposer).e(),
                                overflow = TextOverflow.Ellipsis,
                                style = MyTheme.typography.labelSmall
                            )
                        }
                        // Only the first badge is shown; none is drawn when badges are null or
                        // empty.
                        article.attributes?.badges?.firstOrNull()?.let {
                            BadgeChip(it)
                        }
                        if (price.kind == PriceKind.LOYALTY) {
                            Image(
                                painter = painterResource(2131231012),
                                contentDescription = stringResource(R.string.loyalty_icon_description),
                                modifier = Modifier.width(32.dp).height(22.dp)
                            )
                        }
                    }
                    // The spacer sits inside the check so no gap remains when there is no hint.
                    if (!price.hint.isNullOrBlank()) {
                        Spacer(Modifier.width(AppDimens.spacingLarge))
                        Column(horizontalAlignment = Alignment.End) {
                            PriceHint(article = article, color = MyTheme.colors.priceHint)
                        }
                    }
                }
                // The trailing spacer is added only together with a notice.
                article.notice?.let {
                    NoticeText(it, true)
                    Spacer(Modifier.height(AppDimens.spacingLarge))
                }
                // stringResource can only run during composition, so the confirmation text is
                // resolved here and captured by the add callback below.
                val message = stringResource(R.string.ShoppingList_InfoText_Success, article.name)
                // Remembered so these lambdas keep the same instance across recompositions; they
                // only write the remembered expanded state.
                val onExpand = remember { { isExpanded.value = true } }
                val onCollapse = remember { { isExpanded.value = false } }
                // Quantity control with the add-to-list action
                renderSection(
                    article.quantity,
                    isExpanded.value,
                    Modifier
                        .padding(top = AppDimens.spacingMedium)
                        .width(MyTheme.dimensions.quantityButtonWidth)
                        .align(Alignment.End),
                    { onQuantityChange(article, article.quantity + 1) },
                    { onQuantityChange(article, article.quantity - 1) },
                    {
                        // Adding always starts the quantity at 1 and shows the confirmation before
                        // expanding the control; the increment and decrement callbacks instead
                        // pass the absolute new value, derived from the quantity read in this
                        // composition.
                        onQuantityChange(article, 1)
                        onShowMessage(message)
                        isExpanded.value = true
                    },
                    onExpand,
                    onCollapse
                )
            }
        }
        Divider(color = MyTheme.colors.surface)
    }
}
