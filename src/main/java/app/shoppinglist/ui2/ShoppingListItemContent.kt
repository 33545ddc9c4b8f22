/*
 * Holds two fixed composable contents: a static lazy-list item, and the background drawn behind an
 * entry while it is swiped. Neither takes parameters, so each is one shared value and not a
 * builder function.
 */
package app.shoppinglist.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import at.penny.app.R
import shoppinglistui.ShoppingListStaticItem
import theme.AppTheme

/**
 * Defers to ShoppingListStaticItem inside a lazy item scope.
 */
internal val ShoppingListItemContent: @Composable LazyItemScope.() -> Unit =
{
	ShoppingListStaticItem()
}

// Background shown behind an entry while it is swiped away
internal val ShoppingListItemContent2: @Composable RowScope.() -> Unit =
{
	Box(
		modifier = Modifier
			.fillMaxSize()
			.padding(bottom = dimensionResource(R.dimen.shoppinglist_entry_gap))
			.background(AppTheme.colors.swipeBackground, RectangleShape)
			.padding(10.dp),
		contentAlignment = Alignment.CenterEnd)
	{
		// The gap padding comes before the background, so the coloured area leaves the same bottom
		// gap as between entries. The later 10.dp padding insets this white icon, which CenterEnd
		// puts at the trailing edge, and the string resource gives screen readers the delete
		// label.
		Icon(
			painter = painterResource(2131231149),
			contentDescription = stringResource(R.string.ShoppingList_DeleteItem),
			tint = Color.White)
	}
}
