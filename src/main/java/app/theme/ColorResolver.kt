package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.article4.ArticlePrice

/**
 * Discount colour applies when the discount label has text or a club label exists at all. An empty
 * discount label does not count, but an empty club label does.
 */
@Composable
fun ArticlePrice.resolveTextColor(): Color = if (discountLabel?.isNotEmpty() == true || clubLabel != null)
    colorsCurrent.discount else colorsCurrent.material.onSurface
