@file:JvmName("ButtonComposables")

package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.article.buildTargetIntent
import app.base2.StringUtils
import app.bridge.ContentExtraSetter
import app.bridge.EdgeEffectApi31
import app.bridge.ValueExtraSetter
import app.mainactivity.callbacks.IntentExtrasInitializer
import app.semantics.ClickableModifier
import app.testing.ResultAssertions
import app.theme.MyTheme
import at.penny.app.R
import activities.ArticlePageTarget
import activities.ArticleSearchTarget
import activities.ContentPageTarget
import activities.IntentExtraSetter
import activities.PelneRioTarget
import activities.LocationRequestConfig
import activities.MainTarget
import activities.StringExtraSetter
import activities.UrlExtraSetter
import datastore.flow.ThemeKeys

// Fails on the first element of the list, if there is one
fun publishValue(list: List<*>) {
    val iterator = list.iterator()
    if (iterator.hasNext()) {
        ResultAssertions.fail(iterator.next())
    }
}

@Composable
fun ShowText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeKeys.colorScheme.current.textColor(),
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    testTag: String = ""
) {

    val modClick = ClickableModifier.applySemantics(modifier, false) {
        text(testTag)
    }
    Text(
        text = text,
        modifier = modClick,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
        style = MyTheme.typography.body
    )

}

fun Context.buildDeepLinkIntent(
    uri: Uri?,
    fromOrdersRedirect: Boolean
): Intent? {
    if (uri == null) {
        return null
    }

    val scheme = uri?.scheme
    val matchingScheme = getString(R.string.deeplink_scheme)
    if (!StringUtils.sameScheme(scheme, matchingScheme)) {
        return null
    }

    val host = uri.host ?: ""
    // A deep link with a blank host opens the main target
    if (StringUtils.isBlank(host)) {
        return buildTargetIntent(this, MainTarget, IntentExtraSetter.noOpSecond)
    }

    val intent = when (host) {
        "main" -> {
            uri.lastPathSegment?.let {
                buildTargetIntent(this, MainTarget, StringExtraSetter(it, 0))
            }
        }
        "myProducts" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.articlepage.presentation.myproducts.MyProductsActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "orderHistory" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.orderhistory.presentation.OrderHistoryActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "shoppingList" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.shoppinglist.presentation.ShoppingListActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "cart" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.shoppingcart.ui.ShoppingCartActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "deliveryaddress" -> {
            if (uri.lastPathSegment == "add") {
                buildTargetIntent(this, LocationRequestConfig, IntentExtraSetter.deliveryAddressExtra)
            } else {
                null
            }
        }

        "billingaddress" -> {
            if (uri.lastPathSegment == "add") {
                buildTargetIntent(this, LocationRequestConfig, IntentExtraSetter.billingAddressExtra)
            } else {
                null
            }
        }

        "search" -> {
            if (uri.lastPathSegment == "search") {
                buildTargetIntent(this, ArticleSearchTarget, IntentExtraSetter.noOpSecond)
            } else {
                buildTargetIntent(this, ArticleSearchTarget, IntentExtrasInitializer(uri, 2))
            }
        }

        "nativeLogin" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.loginint.presentation.LoginIntActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "digitalWallet" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.digitalwallet.presentation.digitalwallet.DigitalWalletActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "plasticCardOrder" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.orderplasticcard.presentation.OrderPlasticCardActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "giftCard" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.digitalwallet.presentation.giftcard.AddGiftCardActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "login" -> {
            buildTargetIntent(this, PelneRioTarget, IntentExtraSetter.loginModeExtra)
        }

        "joeLinking" -> {
            buildTargetIntent(this, PelneRioTarget, IntentExtraSetter.linkingModeExtra)
        }

        "tabpage" -> {
            uri.lastPathSegment?.let {
                Intent(Intent.ACTION_VIEW).setClassName(
                    packageName,
                    "digital.riag.appsolution.tabpage.presentation.TabPageActivity"
                ).apply(ValueExtraSetter(it, 29))
            }
        }

        "content" -> {
            uri.lastPathSegment?.let {
                buildTargetIntent(this, ContentPageTarget, ContentExtraSetter(it, fromOrdersRedirect))
            }
        }

        "articleCategories" -> {
            uri.lastPathSegment?.let {
                buildTargetIntent(this, ArticlePageTarget, StringExtraSetter(it, 1))
            } ?: buildTargetIntent(
                this, ContentPageTarget, IntentExtraSetter.articleCategoriesExtra
            )
        }

        "articleCategory" -> {
            val categoryName = uri.getQueryParameter("codename")
            if (categoryName != null) {
                return buildTargetIntent(this, ArticlePageTarget, StringExtraSetter(categoryName, 2))
            }

            val categorySlug = uri.getQueryParameter("slug")
            if (categorySlug == null) {
                return null
            }

            buildTargetIntent(
                this,
                ArticlePageTarget,
                StringExtraSetter(categorySlug, 3)
            )
        }

        "webview" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.webview.WebViewActivity"
            )
                .apply(
                    UrlExtraSetter(
                        uri.getQueryParameter("title") ?: "",
                        0,
                        uri.getQueryParameter("url") ?: return null
                    )
                )
        }

        "storefinder" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.storefinder.ui.StoreFinderActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        else -> null
    }
    return intent
}

@Composable
fun ShowCaption(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeKeys.colorScheme.current.textColor(),
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    testTag: String = ""
) {

    val style = MyTheme.typography.caption
    val modClick = ClickableModifier.applySemantics(modifier, false) {
        text(testTag)
    }
    Text(
        text = text,
        modifier = modClick,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}

fun getEdgeDistance(edge: EdgeEffect): Float {
    return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.distance(edge) else 0f
}

@Composable
fun ShowSubtitle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeKeys.colorScheme.current.textColor(),
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    testTag: String = ""
) {

    val style = MyTheme.typography.subtitle
    val modClick = ClickableModifier.applySemantics(modifier, false) {
        text(testTag)
    }
    Text(
        text = text,
        modifier = modClick,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}
