package app.components

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import app.article4.Link
import app.content.ImageSlider
import app.content2.CodeVoucherState
import app.content3.carouselAutoScroll
import app.snackbar.Text as UiText
import app.theme.AppDimens
import app.theme.MyTheme
import at.penny.app.R
import datastore.flow.ScreenContentLambda
import extensions.openLink
import images.ComposeUtils
import uitext.resolveText

/** The section composables of a content page: list titles, the image slider and the code voucher input. */
object SectionComposables {
    /** A list's title; with a [link] it offers to show the whole list. */
    @Composable
    fun renderListTitle(title: String, link: Link?) {
        val context = LocalContext.current
        Row(Modifier.fillMaxWidth().padding(horizontal = AppDimens.defaultPadding, vertical = AppDimens.gap),
            verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MyTheme.typography.listHeadline)
            // Without a link there is no action button, and the weighted title takes the whole
            // row.
            if (link != null) {
                TextButton({ openLink(context, link) }) { Text(stringResource(R.string.contentpage_section_action)) }
            }
        }
    }

    /**
     * The slider's images, one at a time, each opening its link when tapped; it moves on by itself
     * unless [autoScroll] is off (an accessibility service is on).
     */
    @Composable
    fun renderImageSlider(slider: ImageSlider, autoScroll: Boolean = true) {
        val context = LocalContext.current
        // The page count is read through a lambda, so it follows slider.images.size on
        // recomposition.
        val pagerState = rememberPagerState { slider.images.size }
        // Keyed on slider: a new slider cancels the running auto-scroll and starts another. With
        // autoScroll off, only the user moves the pager.
        if (autoScroll) LaunchedEffect(slider) { carouselAutoScroll(slider, pagerState) }
        HorizontalPager(pagerState, Modifier.fillMaxWidth()) { page ->
            val image = slider.images[page]
            ComposeUtils.image(
                image.image,
                Modifier.fillMaxWidth().aspectRatio(16f / 9f).clickable(enabled = image.link != null) { openLink(context, image.link!!) },
                ContentScale.Crop,
            )
        }
    }

    /** The code voucher input: [title], the code field and its redeem button, which hands the code to [onAdd]. */
    @Composable
    fun renderCodeVoucherInput(title: String, state: CodeVoucherState, reset: () -> Unit, onAdd: (String) -> Unit) {
        // The typed code survives recomposition, starts empty, and is read back as a String when
        // redeemed.
        val code = remember { mutableStateOf<Any?>("") }
        // onAdd reads code.value when the button is tapped, so it gets the text as typed then, not
        // at composition.
        ScreenContentLambda(title, state, { reset() }, code, { onAdd(code.value as String) }).renderScreen(currentComposer, 0)
    }
}

/** A [label] over its [value], aligned by [align]; both texts of a card share [fontSize] once one is set. */
@Composable
fun LabeledText(label: UiText, value: UiText, modifier: Modifier, align: Alignment.Horizontal, fontSize: MutableState<TextUnit?>) {
    val context = LocalContext.current
    Column(modifier, horizontalAlignment = align) {
        Text(label.resolveText(context), style = MyTheme.typography.loyaltyCardNumberTitle)
        // Until a shared size is set, the value falls back to the size of its style.
        Text(value.resolveText(context), style = MyTheme.typography.loyaltyCardNumber, fontSize = fontSize.value ?: TextUnit.Unspecified)
    }
}

/** Paints [bitmap], or nothing while there is none. */
fun bitmapPainter(bitmap: Bitmap?): Painter =
    bitmap?.let { BitmapPainter(it.asImageBitmap()) } ?: ColorPainter(androidx.compose.ui.graphics.Color.Transparent)
