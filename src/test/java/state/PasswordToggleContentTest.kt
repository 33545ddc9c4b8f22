package state

import androidx.activity.ComponentActivity
import androidx.compose.material.IconButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.theme.MyTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The shrunk composer calls of the toggle content (groups, remembered painter, skipping) in real composition. */
@RunWith(AndroidJUnit4::class)
class PasswordToggleContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun iconFollowsTheVisibilityItToggles() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val visible = mutableStateOf(false)
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                MyTheme.ThemeContent {
                    // Hosted as the password field hosts it: the icon button flips the state it shows.
                    IconButton(onClick = { visible.value = !visible.value }) {
                        PasswordToggleContent(visible, 0)(currentComposer, 0)
                    }
                }
            }
        })

        compose.onNodeWithContentDescription("Show password").performClick()
        compose.onNodeWithContentDescription("Hide password").performClick()
        compose.onNodeWithContentDescription("Show password").assertExists()
    }
}
