/*
 * Provides Compose building blocks for the deeplink screens. Two composables host classic Android
 * views built by factory functions, and three render text in theme typography styles, two of which
 * attach a remembered content description to the node's semantics. A top-level function lazily
 * reads a small icon resource id from the Adobe mobile SDK's named data store and caches it in a
 * volatile field. Any caller may trigger the first read, so no call order is required.
 */
package app.deeplink

import android.content.Context
import android.content.SharedPreferences
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import at.penny.app.R
import app.theme.MyTheme
import app.ui.filter.FilterListConfig
import app.ui.filter.FilterListState
import com.adobe.marketing.mobile.services.ServiceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.BadgeProvider
import text.UiText

// Cached small icon resource id; -1 until it has been read from the app state store.
@Volatile
@JvmField
var smallIconResourceId = -1

@Composable
internal fun TitleBar(
    modifier: Modifier = Modifier,
    title: UiText,
    subtitle: UiText?,
    position: Int
) {
    // The factory runs only when the view is first created, and no update lambda is given, so new
    // title, subtitle or position values do not reach a view that already exists.
    AndroidView(
        factory = { context -> createTitleBarView(context, position, title, subtitle) },
        modifier = modifier
    )
}

fun getSmallIconResourceId(): Int {
    // -1 means not yet loaded. If the collection is missing or holds no value, the field stays -1
    // and the next call reads the store again. Two threads can both see -1 and both read, and
    // @Volatile makes the written value visible to later readers.
    if (smallIconResourceId == -1) {
        val serviceProvider = ServiceProvider.getInstance()
        val appState = serviceProvider.dataStoreService.getNamedCollection("ADOBE_MOBILE_APP_STATE")
        if (appState != null) {
            // Example: a stored 2131230900 is cached here and returned on every later call without
            // touching the store again.
            smallIconResourceId = appState.getInt("SMALL_ICON_RESOURCE_ID", -1)
        }
    }
    return smallIconResourceId
}

@Composable
internal fun ErrorView(
    modifier: Modifier = Modifier,
    throwable: Throwable,
    onButtonClick: () -> Unit
) {
    // As with TitleBar, throwable and onButtonClick are captured once, when the view is created.
    AndroidView(
        factory = { context -> createErrorView(context, throwable, onButtonClick) },
        modifier = modifier
    )
}

@Composable
internal fun LabelText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    // With the default unbounded maxLines, the Ellipsis overflow only shows when the layout limits
    // the text's height.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = MyTheme.getTypography().label
    )
}

@Composable
internal fun NavItemLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    description: String = ""
) {
    // Keyed on description, the same lambda instance is reused across recompositions until the
    // description changes, so the semantics modifier is not rebuilt on every pass.
    val semanticsProperties = remember(description) {
        { receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver ->
            receiver.contentDescription = description
        }
    }

    Text(
        text = text,
        modifier = modifier.semantics(mergeDescendants = false, properties = semanticsProperties),
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = MyTheme.getTypography().navItemLabel
    )
}

@Composable
internal fun NavItemSubtitle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    description: String = ""
) {
    // This is the same remembered semantics block as in NavItemLabel, and only the typography
    // style differs. Both take overflow before maxLines, the reverse of LabelText, which matters
    // only for positional calls.
    val semanticsProperties = remember(description) {
        { receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver ->
            receiver.contentDescription = description
        }
    }

    Text(
        text = text,
        modifier = modifier.semantics(mergeDescendants = false, properties = semanticsProperties),
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = MyTheme.getTypography().navItemSubtitle
    )
}
