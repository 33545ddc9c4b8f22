package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.article4.ArticlePrice

/**
 * Discount colour applies when the crossed-out former price has text or a loyalty (club) price exists
 * at all. An empty former price does not count.
 */
@Composable
fun ArticlePrice.resolveTextColor(): Color = if (crossed?.isNotEmpty() == true || loyalty != null)
    colorsCurrent.discount else colorsCurrent.material.onSurface
