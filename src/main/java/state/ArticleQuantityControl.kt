/*
 * Draws the cart quantity control for an article and turns its taps into cart changes.
 * showArticleQuantity chooses between addToCartButton, a single add button, and quantityStepper,
 * which has a decrease button, the quantity text and an increase button, and it builds the
 * callbacks both of them use. Those callbacks share one remembered slot for the job of a repeating
 * long press and one Animatable whose value shifts the whole control sideways. increaseQuantity
 * checks the stock and order limits before each step and shakes the control with a snackbar when
 * the next step would reach one of them.
 */
package state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.article4.Article
import at.penny.app.R
import cart.DecreaseKind
import common.quantityAccessibilityText
import common.stringResourceSpannable
import common.tapGestures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import text.AppText
import app.theme.AppDimens
import theme.appColors
import util.formatQuantity

@Composable
fun showArticleQuantity(
    article: Article,
    maxAmountOfAddOrdering: Int = 150,
    isPrimaryStyle: Boolean = false,
    isMinimalStyle: Boolean = false,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    showSnackBar: (String) -> Unit
) {
    // Coroutines started from this scope, such as the shake in increaseQuantity, end when this
    // composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Callbacks get the State, not the Article, so they read the newest article when they run,
    // even if they were built before a recomposition.
    val thisArticle = rememberUpdatedState(article)

    // Holds the job of a running repeat, or null when none runs; the press-end callback,
    // updateQuantityThenResetCurtain and increaseQuantity each cancel it and reset it to null.
    val articleReturn = remember {
        mutableStateOf<Job?>(null)
    }
    // Starts at 0 and lives across recompositions; reading its value on the next line makes each
    // animation frame recompose and move the control by that many dp.
    var scrollBarWeight = remember {
        Animatable(0f)
    }
    val articleWeight = Modifier.offset(x = scrollBarWeight.value.dp)

    // Both texts are read without format arguments here, so increaseQuantity can fill in the name
    // and stock with String.format later.
    val maxQuantityCanBeAdded = stringResource(R.string.Article_MaxAmoutReached)
    val maxStockCapacityReached = stringResource(R.string.Article_MaxProductAvailabilityReached)
    val increase = InvokeActionLambda(thisArticle, coroutineScope, showSnackBar, maxStockCapacityReached, maxQuantityCanBeAdded, onIncrease, scrollBarWeight, articleReturn, 0)

    // The stepper shows once the article is in the cart and can be added, or always in minimal
    // style, even at quantity 0; in every other case the add button shows.
    if ((thisArticle.value.quantity > 0 && thisArticle.value.canBeAddedToCart) || isMinimalStyle) {
        // Primary style fills the width; otherwise the stepper gets a fixed width of
        // maxAmountOfAddOrdering dp, 150 dp by default.
        quantityStepper(
            modifier = if (isPrimaryStyle) articleWeight.fillMaxWidth() else articleWeight.width(
                maxAmountOfAddOrdering.dp
            ),
            article = thisArticle.value,
            increaseFunction = increase,
            // A long press repeats its step every 200 ms until the press ends (the job in articleReturn).
            changeQuantity = QuantityUpdateHandler(coroutineScope, thisArticle, showSnackBar, maxStockCapacityReached, maxQuantityCanBeAdded, onIncrease, scrollBarWeight, articleReturn, onDecrease),
            increaseButtonTerminated = {
                articleReturn.value?.cancel()
                articleReturn.value = null
            },
            decreaseFunction = {
                updateQuantityThenResetCurtain(thisArticle, onDecrease, articleReturn)
            }
        )

    } else {
        // Both branches share the same increase callback and offset modifier, so the first tap and
        // later taps go through the same limit checks and the same shake.
        addToCartButton(
            canBeAddedToCart = thisArticle.value.canBeAddedToCart,
            articleName = thisArticle.value.name,
            modifier = if (isPrimaryStyle) articleWeight.fillMaxWidth()
            else articleWeight,
            increaseFunction = increase
        )
    }
}


@Composable
fun addToCartButton(
    canBeAddedToCart: Boolean,
    articleName: String,
    modifier: Modifier,
    increaseFunction: () -> Unit
) {
    // Loaded by a raw resource id rather than through R.drawable.
    val icon = painterResource(2131230912)
    val backgroundColor =
        if (canBeAddedToCart) MaterialTheme.colorScheme.f() else appColors().disabledBackground
    val tint = if (canBeAddedToCart) MaterialTheme.colorScheme.d() else appColors().disabledContent
    val accessibilityLabel = stringResource(R.string.Cart_Overview_Accessibility_AddToCart, articleName)
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if (canBeAddedToCart) LocalIndication.current else null,
                onClick = {
                    if (canBeAddedToCart) increaseFunction()
                }
            )
            .height(48.dp)
            .background(backgroundColor, RectangleShape)
            .padding(horizontal = 42.dp)
            .semantics {
                // The whole row carries the label; the image below sets a null description so it
                // is not read a second time.
                contentDescription = accessibilityLabel
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun quantityStepper(
    modifier: Modifier,
    article: Article,
    increaseFunction: () -> Unit,
    changeQuantity: (DecreaseKind) -> Unit,
    increaseButtonTerminated: () -> Unit,
    decreaseFunction: () -> Unit
) {
    // Either limit flag makes the increase side look disabled: other colors for its background,
    // text and icon.
    val isAtMaxQuantity = article.isAtMaxQuantity
    val isAtStockLimit = article.isQuantityAtStockLimit
    val increaseBackground =
        if (!isAtMaxQuantity && !isAtStockLimit) MaterialTheme.colorScheme.f() else MaterialTheme.colorScheme.a()
    val quantityTextColor =
        if (!isAtMaxQuantity && !isAtStockLimit) MaterialTheme.colorScheme.d() else MaterialTheme.colorScheme.e()
    val increaseIconColor =
        if (!isAtMaxQuantity && !isAtStockLimit) MaterialTheme.colorScheme.d() else appColors().disabledIcon
    val quantity = article.quantity
    // The disabled icon color for decrease only shows at quantity 0, which the stepper reaches
    // only in minimal style.
    val decreaseIconColor = if (quantity == 0) appColors().disabledIcon else MaterialTheme.colorScheme.d()

    // Grouping for traversal keeps the decrease button, quantity and increase button together when
    // accessibility services move through the screen.
    Row(modifier = modifier.semantics { isTraversalGroup = true }) {
        // The decrease label depends on what one step would do. With step 1, quantity 1 gives 1 -
        // 1 == 0 and reads as remove from cart, quantity 3 gets the spannable decrease text, and
        // quantity 0 reads as already removed.
        val backdropLabel = when {
            quantity - article.quantityStepSize == 0 -> stringResource(
                R.string.Cart_Overview_Accessibility_RemoveFromCart,
                article.name
            )

            quantity > 0 -> stringResourceSpannable(
                article.name,
                quantity,
                article.volumeLabel,
                DecreaseKind.DECREASE,
                article.factorWeightDisplayer,
                article.quantityStepSize
            )

            else -> stringResource(
                R.string.Cart_Overview_Accessibility_RemovedFromCart, article.name
            )
        }
        val removeIcon = painterResource(R.drawable.ic_remove)
        // A positive quantity gets a half-transparent background for the decrease button.
        val decreaseBackground =
            if (quantity > 0) MaterialTheme.colorScheme.f().copy(alpha = 0.5f) else MaterialTheme.colorScheme.a()
        // Both buttons pass the same increaseButtonTerminated, so ending a press on either one
        // clears the shared repeat job.
        quantityButton(
            modifier = Modifier
                .background(decreaseBackground, RectangleShape)
                .tapGestures(
                    decreaseFunction,
                    { changeQuantity(DecreaseKind.DECREASE) },
                    increaseButtonTerminated
                )
                .semantics {
                    contentDescription = backdropLabel
                    // Gives accessibility services a click label for the decrease button, with no
                    // semantic action attached.
                    onClick(
                        label = backdropLabel,
                        action = null,
                    )
                },
            painter = removeIcon,
            color = decreaseIconColor,
            testTag = "addToCartDecreaseButton"
        )
        val maxQuantityCanBeAdded = stringResource(
            R.string.Article_MaxAmoutReached,
            article.name
        )
        val maxStockCapacityReached = stringResource(
            R.string.Article_MaxProductAvailabilityReached,
            article.quantityInStock.toString(),
            article.name
        )

        // The order limit wins over the stock limit when both hold; the empty text is never shown,
        // because the else branch below runs only when a limit is hit.
        val composedText =
            if (article.isAtMaxQuantity) maxQuantityCanBeAdded
            else if (article.isQuantityAtStockLimit) maxStockCapacityReached
            else ""

        // Like the decrease label: quantity 0 or below reads as add to cart, below both limits the
        // spannable increase text is used, and at a limit the current quantity is read, then a
        // period, then the limit message.
        val incrementAccessibilityLabel = when {
            quantity <= 0 -> {
                stringResource(
                    R.string.Cart_Overview_Accessibility_AddToCart,
                    article.name
                )
            }
            !isAtMaxQuantity && !isAtStockLimit -> {
                stringResourceSpannable(
                    article.name,
                    quantity,
                    article.volumeLabel,
                    DecreaseKind.INCREASE,
                    article.factorWeightDisplayer,
                    article.quantityStepSize
                )
            }
            else -> quantityAccessibilityText(
                article.name,
                quantity,
                article.factorWeightDisplayer,
                article.volumeLabel
            ) + "." + composedText
        }
        Row(
            modifier = Modifier
                .background(increaseBackground, RectangleShape)
                .tapGestures(
                    increaseFunction,
                    { changeQuantity(DecreaseKind.INCREASE) },
                    increaseButtonTerminated
                )
                .semantics {
                    // Marks the increase area disabled for accessibility at a limit; its tap
                    // handlers stay attached, and increaseQuantity refuses the step.
                    if (isAtMaxQuantity || isAtStockLimit) disabled()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Hidden from accessibility because the increase button's label already reads out the
            // quantity.
            AppText(
                formatQuantity(quantity, article.factorWeightDisplayer, article.volumeLabel),
                Modifier
                    .weight(1f)
                    .padding(horizontal = AppDimens.horizontalPadding)
                    .semantics { invisibleToUser() },
                quantityTextColor,
                TextAlign.Center,
                testTag = "addToCartQuantity"
            )
            // The width of 32 dp comes before quantityButton's own width of 40 dp, and in Compose
            // the first size in the chain wins, so this button is 32 dp wide.
            quantityButton(
                modifier = Modifier
                    .width(32.dp)
                    .padding(end = 8.dp)
                    .semantics {
                        contentDescription = incrementAccessibilityLabel
                    },
                painter = painterResource(R.drawable.ic_add),
                color = increaseIconColor,
                testTag = "addToCartIncreaseButton"
            )
        }
    }
}

/**
 * Draws a 48 dp high icon button with a tinted 24 dp icon; its click handling comes only from the
 * modifier the caller passes in.
 */
@Composable
fun quantityButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    color: Color = MaterialTheme.colorScheme.d(),
    testTag: String
) {
    Row(
        // the caller's modifier is applied through a composed modifier before the fixed size
        modifier = Modifier
            .composed { modifier }
            .height(48.dp)
            .width(40.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .semantics { this.testTag = testTag },
            colorFilter = ColorFilter.tint(color)
        )
    }
}

/**
 * At quantity 0 or below it never calls the decrease callback; it only stops any running repeat,
 * so holding decrease ends there instead of going negative.
 */
fun updateQuantityThenResetCurtain(
    article: State<Article>,
    onDecreaseShowCurtain: () -> Unit,
    articleReturn: MutableState<Job?>
) {
    if (article.value.quantity <= 0) {
        articleReturn.value?.cancel()
        articleReturn.value = null
    } else {
        onDecreaseShowCurtain()
    }
}

/**
 * The limit checks add one step before comparing. With quantity 4, step 1 and stock 5, 4 + 1 >= 5
 * picks the stock branch; a null stock or max counts as Int.MAX_VALUE, so that check never fires.
 */
fun increaseQuantity(
    article: State<Article>,
    coroutineScope: CoroutineScope,
    showSnackBar: (String) -> Unit,
    maxQuantityReachedMessage: String,
    maxQuantityReachedMessageByLimitReached: String,
    onIncreaseFunction: () -> Unit,
    scrollBarWeight: Animatable<Float, AnimationVector1D>,
    articleReturn: MutableState<Job?>
) {
    if ((article.value.quantity + article.value.quantityStepSize) >= (article.value.quantityInStock
            ?: Int.MAX_VALUE)
    ) {
        // Cancels every coroutine launched in this scope, such as an earlier shake, so a new shake
        // never runs alongside an old one.
        coroutineScope.coroutineContext.cancelChildren()
        val message = String.format(
            maxQuantityReachedMessage,
            article.value.quantityInStock, article.value.name
        )
        showSnackBar(message)
        // shake the control to signal that the limit is reached
        coroutineScope.launch {
            // Offsets go -8, 8, -4 and 4 dp at 50, 100, 150 and 200 ms and end at 0 after 250 ms,
            // which leaves the control back in place.
            scrollBarWeight.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    durationMillis = 250
                    -8f at 50
                    8f at 100
                    -4f at 150
                    4f at 200
                }
            )
        }
    } else if ((article.value.quantity + article.value.quantityStepSize) >= (article.value.maxQuantity
            ?: Int.MAX_VALUE)
    ) {
        // The order limit is only checked when the stock check did not fire, so one tap shows at
        // most one snackbar.
        coroutineScope.coroutineContext.cancelChildren()
        val message = String.format(
            maxQuantityReachedMessageByLimitReached,
            article.value.name
        )
        showSnackBar(message)
        // shake the control to signal that the limit is reached
        coroutineScope.launch {
            scrollBarWeight.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    durationMillis = 250
                    -8f at 50
                    8f at 100
                    -4f at 150
                    4f at 200
                }
            )
        }
    }
    // The step still runs unless the article is already flagged at a limit. The shake and snackbar
    // above warn about the step that reaches the limit, and only the next press is refused and
    // ends the repeat.
    if (!article.value.isAtMaxQuantity && !article.value.isQuantityAtStockLimit) {
        onIncreaseFunction()
    } else {
        articleReturn.value?.cancel()
        articleReturn.value = null
    }
}
