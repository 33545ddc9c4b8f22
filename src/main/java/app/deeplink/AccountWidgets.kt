package app.deeplink

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.AccountWidgetLoggedIn
import app.theme.AppDimens
import app.theme.MyTheme

/** The account section of a logged-in customer: name and mail. */
@Composable
fun ButtonComposables.renderAccountWidgetLoggedIn(account: AccountWidgetLoggedIn) {
    // Name above mail, each on its own line. Neither text is cut to a line limit here.
    Column(Modifier.fillMaxWidth().padding(AppDimens.defaultPadding)) {
        Text(account.name, style = MyTheme.typography.title2)
        Text(account.mail, style = MyTheme.typography.body2)
    }
}
