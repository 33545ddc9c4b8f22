/*
 * Three composables render a string through Compose Text, each with a fixed typography style from
 * MyTheme, and pass their testTag into a semantics block built from the caller's modifier. Their
 * default color is read from ThemeKeys.colorScheme at composition time. publishValue hands at most
 * one list element to ResultAssertions.fail, and getEdgeDistance reads an EdgeEffect's distance
 * only on API 31 and above.
 */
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

/**
 * Body text whose color defaults to the current scheme's textColor, and long text is cut with an
 * ellipsis. Of the three composables, only this one exposes minLines.
 */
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

    // The testTag, empty by default, is given to the semantics block with the false flag, as in
    // the other two composables.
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

/**
 * Caption-styled text. It has no minLines parameter, so Text's own default applies.
 */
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

/**
 * Below API 31 this returns 0f without calling EdgeEffectApi31, so a caller gets the same value as
 * for an edge with no distance.
 */
fun getEdgeDistance(edge: EdgeEffect): Float {
    return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.distance(edge) else 0f
}

/**
 * Subtitle-styled text, built in the same way as ShowCaption.
 */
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
