package state

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.article4.Article
import app.article4.ArticlePrice
import app.article4.PriceKind
import app.theme.MyTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The cart quantity stepper: its increase respects the stock of the article. */
@RunWith(AndroidJUnit4::class)
class ArticleQuantityControlTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var increases = 0
    private val messages = mutableListOf<String>()

    private fun show(quantity: Int, stock: Int) {
        val article = Article(
            name = "Milk", sku = "1", pieceDescription = "1 l", quantityStepSize = 1, volumeLabel = "pcs",
            price = ArticlePrice("1.19", null, null, null, PriceKind.ALL, "EUR", null, null, null, null, null, null),
            minQuantity = 1, quantityInStock = stock, quantity = quantity, canBeAddedToCart = true, factorWeightDisplayer = 1f,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { MyTheme.ThemeContent { showArticleQuantity(article, onIncrease = { increases++ }, onDecrease = {}, showSnackBar = { messages += it }) } }
        })
        compose.onNodeWithTag("addToCartQuantity", useUnmergedTree = true).assertExists()
    }

    private fun tapIncrease(quantity: Int, stock: Int): Pair<Int, List<String>> {
        show(quantity, stock)
        compose.onNodeWithTag("addToCartIncreaseButton", useUnmergedTree = true).performClick()
        compose.waitForIdle()
        return increases to messages
    }

    @Test
    fun increaseBelowTheStockGoesThrough() {
        assertEquals(1 to emptyList<String>(), tapIncrease(quantity = 1, stock = 5))
    }

    @Test
    fun increaseAtTheStockIsRefusedWithItsMessage() {
        assertEquals(0 to listOf("Only 3 of Milk available"), tapIncrease(quantity = 3, stock = 3))
    }

    @Test
    fun holdingIncreaseRepeatsItsStepUntilReleased() {
        show(quantity = 1, stock = 50)
        val button = compose.onNodeWithTag("addToCartIncreaseButton", useUnmergedTree = true)
        button.performTouchInput { down(center) }
        compose.mainClock.advanceTimeBy(2000)
        val held = increases
        button.performTouchInput { up() }
        compose.mainClock.advanceTimeBy(2000)
        compose.waitForIdle()
        assertTrue("repeated steps while held: $held", held >= 5)
        assertEquals(held, increases)
    }
}
