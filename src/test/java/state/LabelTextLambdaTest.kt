package state

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.theme.MyTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class LabelTextLambdaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsItsLabelInTheAppTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { MyTheme.ThemeContent { LabelTextLambda("Pick up in store", true, 14f, 0, 0)() } }
        })

        compose.onNodeWithText("Pick up in store").assertIsDisplayed()
    }
}
