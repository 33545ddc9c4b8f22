package app.shoppinglist2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.shoppinglist.model.SearchItem
import app.ui4.ClearSearchIcon
import at.penny.app.R
import shopping.AddButton
import theme.Dimens

/**
 * The shopping list's search: the search field above the config's search suggestions while nothing
 * is typed, else the items matching the typed text, each with its add button or its quantity.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SearchScreen(state: SearchUiState) {
    // Back goes to state.onBackPressed instead of the default back handling.
    BackHandler(onBack = state.onBackPressed)
    Column(Modifier.fillMaxSize()) {
        TextField(
            state.searchTerm,
            state.onSearch,
            Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.ShoppingList_SearchPlaceholder)) },
            leadingIcon = ClearSearchIcon.leadingIcon as @Composable () -> Unit,
            trailingIcon = {
                if (state.searchTerm.text.isNotEmpty()) {
                    // Clearing goes through onSearch with empty text, just as if the user had
                    // deleted the text by typing.
                    IconButton({ state.onSearch(TextFieldValue("")) }, content = ClearSearchIcon.clearIcon as @Composable () -> Unit)
                }
            },
            singleLine = true,
        )
        LazyColumn {
            // The suggestions show whenever there are no items. This includes typed text that
            // matches nothing, not only an empty field.
            if (state.items.isEmpty()) {
                // The cast is unchecked. A list with the wrong element type fails only when a row
                // reads an element.
                items(state.suggestions as List<String>) { suggestion ->
                    Text(suggestion, Modifier.fillMaxWidth().clickable { state.onSuggestionClicked(suggestion) }.padding(Dimens.screenPadding))
                }
            } else {
                // The cast is unchecked here as well, so a wrong element type fails when the row
                // reads it.
                items(state.items as List<SearchItem>) { item -> SearchItemRow(item, state.onQuantityUpdate) }
            }
        }
    }
}

/** A matching item: its name and category, and its add button or, once on the list, its quantity. */
@Composable
private fun SearchItemRow(item: SearchItem, onQuantityUpdate: (SearchItem, Int) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = Dimens.screenPadding), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f takes the remaining width, which pushes the buttons to the end of the row.
        Column(Modifier.weight(1f)) {
            Text(item.name)
            // Typed text has no category, so it shows without a category line.
            if (item.category.isNotEmpty()) Text(item.category, style = MaterialTheme.typography.caption)
        }
        // Quantity 0 means the item is not on the list, so the add button sends 1.
        if (item.quantity == 0) {
            AddButton { onQuantityUpdate(item, 1) }
        } else {
            // The minus button sends quantity - 1, so 1 becomes 0. What 0 does is up to
            // onQuantityUpdate.
            IconButton({ onQuantityUpdate(item, item.quantity - 1) }) { Icon(painterResource(R.drawable.ic_remove), null) }
            Text(item.quantity.toString())
            IconButton({ onQuantityUpdate(item, item.quantity + 1) }) { Icon(painterResource(R.drawable.ic_add), null) }
        }
    }
}
