/*
 * Renders an article's detail block from one ArticleDetail: validity dates and an optional
 * lowest-price note on top, then a row pairing the copyable article number and an optional badge
 * with a right-aligned price column. ArticleInfo passes only the price to ValiditySection and the
 * whole article to PriceSection. PriceSection draws the crossed-out price, the promotion label,
 * the regular and loyalty rows through PriceRow, the deposit fees and AvailabilityInfo. Every
 * optional field is drawn only when it is non-null, and no state is held beyond the clipboard
 * manager read from the composition.
 */
package app.article6

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.article4.ArticleDetail
import app.article4.ArticlePrice
import app.deeplink.ButtonComposables
import app.theme.AppDimens
import app.theme.resolveTextColor
import app.theme.MyTheme
import app.util.DateFormats.formatDefault
import at.penny.app.R
import state.e

/**
 * The outer row uses IntrinsicSize.Max height, so the nested columns are measured against a
 * bounded height, which the weighted Spacer below relies on to push the badge down.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ArticleInfo(
    article: ArticleDetail,
) {
    // Both click handlers copy the raw sku, not the formatted label text built from the string
    // resource.
    val clipboardManager = LocalClipboardManager.current
    Row(
        modifier = Modifier
            .padding(top = AppDimens.spacingXxl)
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            val price = article.price

            // ValiditySection picks the end date's bottom gap based on whether the lowest-price
            // text drawn just after it exists.
            ValiditySection(price)

            price.lowestPriceText?.let {
                ButtonComposables.SmallText(it, modifier = Modifier.padding(bottom = AppDimens.spacingM), testTagPostfix = "lowestPriceText")
            }
            Row {
                Column(modifier = Modifier.weight(1f)) {
                    // Tapping or long-pressing copies the article number
                    ButtonComposables.BodyText(
                        stringResource(R.string.ArticleInformation_ArticleNumberLabel, article.sku),
                        modifier = Modifier.combinedClickable(
                            onLongClick = { clipboardManager.setText(AnnotatedString(article.sku)) },
                            onClick = { clipboardManager.setText(AnnotatedString(article.sku)) }
                        ),
                        textColor = MyTheme.colors.articleNumberText,
                        testTagPostfix = "articleNumber"
                    )

                    // Pushes the badge image to the bottom of the column
                    Spacer(Modifier.weight(1f))
                    // Only the first bottom-left badge is shown. A null badges object, a null list
                    // or an empty list draws nothing.
                    article.badges?.bottomLeft?.firstOrNull()?.let { image ->
                        ButtonComposables.BadgeImage(image, Modifier.padding(top = AppDimens.spacingM))
                    }
                }

                // PriceSection receives the whole article because it also renders deposit fees and
                // availability, not just the price.
                PriceSection(article = article)
            }
        }
    }
}


/**
 * Adds a top spacer only when a message or an age restriction may follow. For example, a null
 * message with ageRestriction "18+" gives the spacer, then the caption with spacingXxs top
 * padding.
 */
@Composable
private fun AvailabilityInfo(article: ArticleDetail) {
    val info = article.availabilityInfo
    // The null-safe chain makes isNullOrBlank cover a null info object as well as a null or blank
    // message.
    val isMoreRows = !info?.message.isNullOrBlank() || !article.ageRestriction.isNullOrBlank()
    if (isMoreRows) {
        Spacer(modifier = Modifier.height(AppDimens.spacingXl))
    }

    info?.let {
        ButtonComposables.BodyText(
            text = it.message,
            testTagPostfix = "availabilityInfo"
        )
    }
    article.ageRestriction?.let {
        // The caption gets the smaller spacingXxs gap when no message is drawn above it, and
        // spacingS when one is.
        val topPadding = if (info?.message.isNullOrBlank()) AppDimens.spacingXxs else AppDimens.spacingS
        ButtonComposables.CaptionText(
            text = it,
            modifier = Modifier.padding(top = topPadding),
            testTagPostfix = "ageRestriction"
        )
    }
}

/**
 * Stacks an optional type label, the price and an optional per-unit line, all end-aligned. Tags
 * derive from the postfix, so "loyaltyPrice" yields "loyaltyPriceInfo", "loyaltyPrice" and
 * "loyaltyPriceBase". priceTypeColor colours only the label, and color only the price.
 */
@Composable
private fun PriceRow(
    priceText: String,
    pricePerUnitText: String?,
    priceType: String?,
    priceTypeColor: Color,
    color: Color,
    testTagPostfix: String = ""
) {
    Column {
        priceType?.let {
            ButtonComposables.LabelText(
                text = it,
                modifier = Modifier.align(Alignment.End).padding(bottom = AppDimens.spacingXs),
                textColor = priceTypeColor,
                testTagPostfix = "${testTagPostfix}Info"
            )
        }

        ButtonComposables.PriceText(
            text = priceText,
            modifier = Modifier.align(Alignment.End).padding(bottom = AppDimens.spacingXs),
            textColor = color,
            testTagPostfix = testTagPostfix
        )
        pricePerUnitText?.let {
            ButtonComposables.SmallText(
                text = it,
                modifier = Modifier.align(Alignment.End),
                textColor = MaterialTheme.colorScheme.e(),
                testTagPostfix = "${testTagPostfix}Base"
            )
        }
    }
}

@Composable
private fun PriceSection(article: ArticleDetail) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End
    ) {
        // The crossed value sits above the current price and is struck through via a copied
        // oldPrice style.
        article.price.crossed?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(bottom = AppDimens.spacingXs)
                    .semantics { testTag = "strikethroughPrice" },
                color = MaterialTheme.colorScheme.e(),
                style = MyTheme.typography.oldPrice.copy(textDecoration = TextDecoration.LineThrough)
            )
        }

        val price = article.price
        price.promotionText?.let {
            ButtonComposables.LabelText(
                text = it,
                modifier = Modifier.padding(bottom = AppDimens.spacingXs),
                textColor = MyTheme.colors.promotionText,
                testTagPostfix = "promotionText"
            )
        }

        // The colour from resolveTextColor applies only to the regular amount row; the loyalty row
        // uses its own theme colour.
        val colorValue = price.resolveTextColor()

        // With a null amount the regular row is skipped, while a loyalty row can still appear.
        price.amount?.let {
            PriceRow(
                it,
                price.base,
                price.info,
                MaterialTheme.colorScheme.e(),
                colorValue,
                testTagPostfix = "defaultPrice"
            )
        }
        price.loyalty?.let {
            // This spacer is drawn only with a loyalty row, so there is no gap when only one price
            // exists.
            Spacer(modifier = Modifier.height(AppDimens.spacingM))
            PriceRow(
                it.amount,
                it.base,
                it.info,
                MyTheme.colors.loyaltyPrice,
                MyTheme.colors.loyaltyPrice,
                testTagPostfix = "loyaltyPrice"
            )
        }

        // The deposit fee is padded on both sides vertically, while the crate deposit fee below is
        // padded only at the bottom.
        article.depositFee?.let {
            ButtonComposables.SmallText(
                text = it,
                modifier = Modifier.padding(vertical = AppDimens.spacingXs),
                testTagPostfix = "depositFee"
            )
        }
        article.crateDepositFee?.let {
            ButtonComposables.SmallText(
                text = it,
                modifier = Modifier.padding(bottom = AppDimens.spacingXs),
                testTagPostfix = "crateDepositFee"
            )
        }

        // Availability and age information always come last in the price column.
        AvailabilityInfo(article)
    }
}

/**
 * Each date is shown only when it is non-null and formatDefault returns non-null. The start text
 * has no padding, and the end text is indented by spacingS.
 */
@Composable
internal fun ValiditySection(price: ArticlePrice) {
    Row {
        price.validityStart?.formatDefault()?.let {
            val text = stringResource(R.string.article_validity_from, it)
            ButtonComposables.SmallText(text = text, testTagPostfix = "validityStartText")
        }

        price.validityEnd?.formatDefault()?.let {
            // The end date gets the larger spacingM gap when no lowest-price text follows.
            // Otherwise it gets spacingXxs, and the lowest-price text below adds its own spacingM
            // bottom padding.
            val spacing = if (price.lowestPriceText == null) AppDimens.spacingM else AppDimens.spacingXxs
            val text = stringResource(R.string.article_validity_until, it)
            ButtonComposables.SmallText(
                text = text,
                modifier = Modifier.padding(start = AppDimens.spacingS, bottom = spacing),
                testTagPostfix = "validityEndText"
            )
        }
    }
}
