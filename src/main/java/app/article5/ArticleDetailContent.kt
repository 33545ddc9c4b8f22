/*
 * Draws the article detail screen body for whichever ArticleDetailState it is given, inside the
 * caller's padding. A success state passes the state, both enable flags and every callback
 * straight through to ArticleContent. Loading shows an overlay. An error shows a full-screen
 * message whose retry button calls onRetry. The composable holds no state of its own, so it
 * redraws entirely from the state the caller passes in.
 */
package app.article5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.article4.Article
import app.exception.OfflineError
import app.snackbar.StaticMessage
import articleui.ArticleContent
import at.penny.app.R
import app.cart.QuantityChange
import datastore.flow.ContextHolder
import state.StatusInfo
import widgets.FullscreenMessage
import widgets.LoadingOverlay

@Composable
fun ArticleDetailContent(
    paddingValues: PaddingValues,
    state: ArticleDetailState,
    contextHolder: ContextHolder,
    isShoppingListEnabled: Boolean,
    isShoppingCartEnabled: Boolean,
    onShoppingCartQuantity: (article: Article, change: QuantityChange) -> Unit,
    onShoppingListQuantity: (article: Article, change: QuantityChange) -> Unit,
    onAddToList: (listId: String) -> Unit,
    onAction: (article: Article, action: ComposeActions) -> Unit,
    onRetry: () -> Unit
) {
    Box(modifier = Modifier.padding(paddingValues)) {
        // A state that matches none of these branches leaves the padded box empty.
        when (state) {
            is SuccessState -> {
                ArticleContent(
                    state = state,
                    contextHolder = contextHolder,
                    isShoppingListEnabled = isShoppingListEnabled,
                    isShoppingCartEnabled = isShoppingCartEnabled,
                    onShoppingCartQuantity = onShoppingCartQuantity,
                    onShoppingListQuantity = onShoppingListQuantity,
                    onAddToList = onAddToList,
                    onAction = onAction
                )
            }
            // LoadingState is matched by equality rather than by type, so it is compared as a
            // single value.
            LoadingState -> LoadingOverlay(
                visible = true
            )
            is ErrorState -> {
                // Only an OfflineError gets the offline title, text and illustration. Every other
                // ApiError falls to the generic message. Both cases wire the same onRetry to their
                // button.
                if (state.error is OfflineError) {
                    FullscreenMessage(
                        StatusInfo(
                            title = StaticMessage(R.string.error_offline_title),
                            message = StaticMessage(R.string.error_offline_subtitle),
                            image = R.drawable.error_illu_offline,
                            primaryButtonText = StaticMessage(R.string.error_retry),
                            primaryButtonAction = onRetry
                        )
                    )
                } else {
                    FullscreenMessage(
                        StatusInfo(
                            title = StaticMessage(R.string.error_generic_title),
                            message = StaticMessage(R.string.error_generic_subtitle),
                            image = R.drawable.error_illu_default,
                            primaryButtonText = StaticMessage(R.string.error_retry),
                            primaryButtonAction = onRetry
                        )
                    )
                }
            }
        }
    }
}
