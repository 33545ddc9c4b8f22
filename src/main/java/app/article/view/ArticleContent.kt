/*
 * Lays out an article's name, brand, piece description and subtitle rows in a top-aligned column,
 * picking which detail rows appear from the article's price and label data. showArticle first
 * works out how many lines the title may use from the rows that will follow it. It then draws the
 * title and brand, and hands the subtitle choice to showArticleSubtitles. The visible-loyalty and
 * two-subtitle tests are computed more than once from the same fields, so a change to one
 * condition must be matched in the others.
 */
package app.article.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.SubtitleText
import common.nonBlankOrNull
import components.Brand
import components.Subtitle
import components.Title
import app.article4.Article
import app.article4.Subtitles
import app.theme.AppDimens

@Composable
fun showArticle(article: Article, hidePrices: Boolean) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val modifier = Modifier.padding(top = AppDimens.paddingLarge)
        val name = article.name
        val brand = article.brand
        val deposit = article.depositFee
        val priceObj = article.price
        val subtitlesObj = article.portraitLabels
        val textColor = MaterialTheme.colorScheme.onSurface
        // The title gets fewer lines the more detail rows follow below it
        val layoutMode = if (hidePrices) {
            // With hidePrices the title always gets two lines, whatever rows follow.
            2
        } else {
            val hasBrand = !brand.isNullOrBlank()
            val hasSubtitle1 = !subtitlesObj.subtitle1.isNullOrBlank()
            val hasSubtitle2 = !subtitlesObj.subtitle2.isNullOrBlank()
            val loyaltyBadge = priceObj.loyalty
            // A loyalty price shown as the main price does not count here, because showPrices
            // draws it in place of the regular amount.
            val hasLoyalty = loyaltyBadge != null && !loyaltyBadge.showAsMainPrice
            val hasDeposit = !deposit.isNullOrBlank()

            // The branches are tried top-down, so the one-line case wins. For example, brand plus
            // subtitle2 with no visible loyalty gives 1, brand plus subtitle1 alone gives 2, and
            // brand alone gives 3.
            when {
                (hasBrand && hasSubtitle2 && !hasLoyalty) ||
                        (hasSubtitle1 && hasSubtitle2) ||
                        (hasLoyalty && hasDeposit) ||
                        (hasLoyalty && hasSubtitle1) -> 1

                (hasBrand && hasSubtitle1) ||
                        hasSubtitle2 ||
                        hasLoyalty -> 2

                else -> 3
            }
        }
        Title(
            text = name,
            modifier = modifier,
            color = textColor,
            maxLines = layoutMode,
            testTag = "articleName",
        )

        // Recomputed here because the branch above is skipped when hidePrices is set, and the
        // brand test still needs these flags.
        val hasLoyaltyVisible = priceObj.loyalty != null && !priceObj.loyalty!!.showAsMainPrice
        val hasSubtitle1 = !subtitlesObj.subtitle1.isNullOrBlank()
        val hasSubtitle2 = !subtitlesObj.subtitle2.isNullOrBlank()

        // The brand gives way to a visible loyalty price or to two subtitles
        if (hidePrices || (!hasLoyaltyVisible && !(hasSubtitle1 && hasSubtitle2))) {
            nonBlankOrNull(brand)?.let {
                Brand(
                    text = it,
                    modifier = Modifier.padding(top = AppDimens.paddingMedium),
                    color = MaterialTheme.colorScheme.onSurface,
                    testTag = "articleBrand",
                )
            }
        }

        // The piece description appears only in the hidePrices layout, drawn as a second
        // brand-styled row.
        if (hidePrices && article.pieceDescription.isNotBlank()) {
            Brand(
                text = article.pieceDescription,
                modifier = Modifier.padding(top = AppDimens.paddingMedium),
            )
        }

        // With hidePrices, landscape labels feed the subtitle rows, while the title limit and
        // brand test above still read the portrait labels.
        val subtitles = if (hidePrices) article.landscapeLabels else subtitlesObj
        val loyaltyVisible = priceObj.loyalty != null && !priceObj.loyalty!!.showAsMainPrice
        val depositVisible = !deposit.isNullOrBlank()
        showArticleSubtitles(subtitles, hidePrices, loyaltyVisible, depositVisible)
    }
}

@Composable
fun showArticleSubtitles(
    subtitles: Subtitles,
    hidePrices: Boolean,
    loyaltyVisible: Boolean,
    depositVisible: Boolean
) {
    val modifier = Modifier.padding(top = AppDimens.paddingMedium)
    // subtitle1 appears only when a deposit is present and no separate loyalty price is shown,
    // whatever hidePrices is.
    if (depositVisible && !loyaltyVisible) {
        nonBlankOrNull(subtitles.subtitle1)?.let {
            Subtitle(
                text = it,
                modifier = modifier,
                color = MaterialTheme.colorScheme.onSurface,
                testTag = "subtitle1",
            )
        }
    }

    // subtitle2 is dropped whenever prices are hidden or a separate loyalty price is shown.
    if (!hidePrices && !loyaltyVisible) {
        nonBlankOrNull(subtitles.subtitle2)?.let {
            SubtitleText(it, modifier, false)
        }
    }
}
