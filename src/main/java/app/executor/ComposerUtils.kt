package app.executor

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.article4.Link
import app.content.AccountWidgetLoggedOut
import app.content.ContentCardList
import app.content.LoyaltyCardLoggedOut
import app.content3.ButtonLabel
import app.content3.DropdownContent
import app.theme.AppDimens
import app.theme.MyTheme
import at.penny.app.R
import di.ComponentProvider
import extensions.openLink

/** Helpers the shrinker merged into one class (Compose, the app's graph), with the members the callers use. */
object ComposerUtils {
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

    @Composable
    private fun loginCard(text: String, link: Link?) {
        val context = LocalContext.current
        Card(Modifier.fillMaxWidth().padding(AppDimens.defaultPadding)) {
            Column(Modifier.padding(AppDimens.cardPadding), verticalArrangement = Arrangement.spacedBy(AppDimens.gap)) {
                Text(text, style = MyTheme.typography.body1)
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
}
