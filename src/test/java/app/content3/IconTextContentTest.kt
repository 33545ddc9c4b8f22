package app.content3

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.article4.Image
import app.content.ContentCard
import app.theme.MyTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A round content card shows its image and, when it has one, its title. */
@RunWith(AndroidJUnit4::class)
class IconTextContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(title: String?) {
        // The image is found by its content description, which exists whether or not the picture
        // loads.
        val card = ContentCard(Image("http://127.0.0.1:1/coupons.png", false, "Coupons logo", null, null), title, null, null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply { setContent { MyTheme.ThemeContent { IconTextContent(card, 96f) } } })
        compose.onNodeWithContentDescription("Coupons logo").assertExists()
    }

    @Test
    fun titleShowsUnderTheImage() {
        show("Coupons")
        compose.onNodeWithText("Coupons").assertExists()
    }

    @Test
    fun blankTitleLeavesOnlyTheImage() {
        show(" ")
        // A title of only spaces counts as blank and shows no text.
        compose.onNodeWithText(" ").assertDoesNotExist()
    }
}
