package activities

import android.text.Html
import android.text.Spanned
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ListTagHandlerTest {
    @Test
    fun numberedItemsGetAMarginEachAndEmptyItemsNone() {
        // The middle item is empty, so three items should yield only two margin spans.
        val text = Html.fromHtml("<ol><liCustom>milk</liCustom><liCustom></liCustom><liCustom>bread</liCustom></ol>", 0, null, ListTagHandler()) as Spanned

        val items = text.getSpans(0, text.length, IndentMarginSpan::class.java)
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString().trim() }

        // Span text is trimmed, so line breaks Html adds around the items don't affect the
        // comparison.
        assertEquals(listOf("milk", "bread"), items)
    }
}
