package datastore.flow

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.material.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.snackbar.DynamicMessage
import app.theme.MyTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import state.TextFieldConfig
import state.TextFieldState

/** The password field's trailing content (kind 1) in real composition. */
@RunWith(AndroidJUnit4::class)
class ScreenContentLambdaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun visibilityToggleFlipsTheRememberedStateAndKeepsItAcrossRecomposition() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val outer = mutableIntStateOf(0)
        val field = TextFieldState("secret", DynamicMessage("Password"), onChanged = {})
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                MyTheme.ThemeContent {
                    // The caller owns the visibility state, so a toggle must flip this very state,
                    // and remember keeps it across recompositions.
                    val visible = remember { mutableStateOf<Any?>(false) }
                    Text("pass ${outer.intValue}")
                    // Invoked directly as a composable lambda with the current composer and no
                    // changed flags.
                    ScreenContentLambda(field, TextFieldConfig.masked, visible, View(context), "error")(currentComposer, 0)
                }
            }
        })

        compose.onNodeWithContentDescription("Show password").performClick()
        compose.onNodeWithContentDescription("Hide password").assertExists()
        // Recomposes the parent. The toggle must still show "Hide password", because the
        // remembered state survived.
        outer.intValue = 1
        compose.onNodeWithText("pass 1").assertExists()
        compose.onNodeWithContentDescription("Hide password").performClick()
        compose.onNodeWithContentDescription("Show password").assertExists()
    }

    @Test
    fun errorShowsTheErrorIcon() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val field = TextFieldState("secret", DynamicMessage("Password"), DynamicMessage("Wrong password"), onChanged = {})
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                MyTheme.ThemeContent {
                    // With an error message set, the trailing content shows the error icon.
                    ScreenContentLambda(field, TextFieldConfig(), mutableStateOf<Any?>(false), View(context), "Wrong password")(currentComposer, 0)
                }
            }
        })

        compose.onNodeWithContentDescription("error").assertExists()
        // The error icon replaces the visibility toggle; the two are never shown together.
        compose.onNodeWithContentDescription("Show password").assertDoesNotExist()
    }
}
