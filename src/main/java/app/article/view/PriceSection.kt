/*
 * Renders an article's price block: a regular price and an optional loyalty price, each drawn as
 * an info line above the amount and a base line below it. showArticleItem adds a struck-through
 * crossed price and delegates to showPrices, which decides which prices appear and passes each one
 * to showPrice. hidePrices moves alignment to the start edge and switches amounts to the
 * highlighted style. A loyalty price flagged as the main price replaces the regular amount instead
 * of following it.
 */
package app.article.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import common.nonBlankOrNull
import components.Brand
import components.Highlighted
import components.Regular
import app.article4.Article
import app.theme.AppDimens
import app.theme.resolveTextColor
import app.theme.MyTheme
import widgets.PriceText

@Composable
fun showPrices(article: Article, hidePrices: Boolean, priceColor: Color? = null) {
    val priceInfo = article.price
    val loyaltyBadge = priceInfo.loyalty
    val alignment = if (hidePrices) Alignment.Start else Alignment.End

    // A badge with showAsMainPrice true skips the regular amount even when an amount is set. A
    // null badge, or one with the flag false, keeps it.
    val priceActuallyHidden = loyaltyBadge != null && loyaltyBadge.showAsMainPrice
    if (!priceActuallyHidden) {
        val pricePrimary = priceInfo.amount
        if (pricePrimary != null) {
            // An explicit priceColor overrides the color resolved from the price info, but only
            // for the regular amount. The loyalty price always uses the theme loyalty color.
            showPrice(
                primaryText = pricePrimary,
                secondaryText = priceInfo.base,
                tertiaryText = priceInfo.info,
                primaryColor = priceColor ?: priceInfo.resolveTextColor(),
                secondaryColor = MaterialTheme.colorScheme.onSurface,
                label = "defaultPrice",
                modifier = alignment,
                highlighted = hidePrices
            )
        }
    }

    if (loyaltyBadge != null) {
        // The gap only separates a loyalty price that follows the regular one; as the main price
        // it stands alone.
        if (!loyaltyBadge.showAsMainPrice) {
            Spacer(modifier = Modifier.height(AppDimens.paddingLarge))
        }
        showPrice(
            primaryText = loyaltyBadge.amount,
            secondaryText = loyaltyBadge.base,
            tertiaryText = loyaltyBadge.info,
            primaryColor = MyTheme.colors.loyaltyPrice,
            secondaryColor = MyTheme.colors.loyaltyPrice,
            label = "loyaltyPrice",
            modifier = alignment,
            highlighted = hidePrices
        )
    }
}

@Composable
fun showPrice(
    primaryText: String,
    secondaryText: String?,
    tertiaryText: String?,
    primaryColor: Color,
    secondaryColor: Color,
    label: String = "",
    modifier: Alignment.Horizontal = Alignment.End,
    highlighted: Boolean = false
) {
    Column {
        // One aligned modifier is reused for all three rows, so info, amount and base line up on
        // the same edge.
        val alignmentModifier = Modifier.align(modifier)
        // Test tags derive from label; for example, "loyaltyPrice" yields "loyaltyPriceInfo" and
        // "loyaltyPriceBase".
        val infoTag = label + "Info"
        nonBlankOrNull(tertiaryText)?.let {
            Brand(
                text = it,
                modifier = alignmentModifier.padding(bottom = AppDimens.paddingSmall),
                color = secondaryColor,
                testTag = infoTag,
            )
        }
        if (highlighted) {
            Highlighted(primaryText, alignmentModifier, primaryColor, testTag = label)
        } else {
            Regular(primaryText, alignmentModifier, primaryColor, testTag = label)
        }
        nonBlankOrNull(secondaryText)?.let {
            PriceText(
                text = it,
                modifier = alignmentModifier.padding(top = AppDimens.paddingSmall),
                fontSize = 12.sp,
                testTag = label + "Base",
            )
        }
    }
}

@Composable
fun showArticleItem(
    modifier: Modifier = Modifier,
    article: Article,
    priceColor: Color? = null
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End
    ) {
        // The crossed price is shown only when present, with a line-through and a gap above the
        // prices.
        article.price.crossed?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = AppDimens.paddingMedium),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge.copy(textDecoration = TextDecoration.LineThrough),
            )
        }
        // hidePrices is fixed to false here, so the prices stay end-aligned in the regular style.
        showPrices(article, false, priceColor)
    }
}
