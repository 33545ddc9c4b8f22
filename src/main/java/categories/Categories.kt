package categories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.content3.StateSetterLambda
import app.shoppinglist.ListenerHolder
import app.shoppinglist.ShoppingListSuccessState
import app.shoppinglist.compose.Backgrounds
import app.shoppinglist.compose.LazyItemContent
import at.penny.app.R
import components.ShoppingListComposables
import theme.Dimens

/**
 * The categories screen's top bar: its title, the up button ([onBackClicked]) and, once the
 * categories are there, the button that expands or collapses them all ([toggleAllCategories]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CategoriesTopBar(onBackClicked: () -> Unit, state: ListenerHolder, toggleAllCategories: () -> Unit) {
    // The title and up icon are cast, unchecked, to composable lambdas; any other type fails when
    // the bar draws.
    TopAppBar(
        title = Backgrounds.fastSpring as @Composable () -> Unit,
        navigationIcon = { IconButton(onBackClicked, content = Backgrounds.mediumSpring as @Composable () -> Unit) },
        actions = {
            if (state is ShoppingListSuccessState) {
                // The label names what a tap will do: Collapse all while every category is
                // expanded, Expand all otherwise.
                Text(
                    stringResource(if (state.allCategoriesExpanded) R.string.ShoppingList_CollapseAll else R.string.ShoppingList_ExpandAll),
                    Modifier.clickable(onClick = toggleAllCategories).padding(Dimens.spacingLarge),
                )
            }
        },
    )
}

/**
 * The categories, each heading followed by its items while it is expanded. A tap on an item's
 * quantity selects it and shows its stepper; a tap beside the items clears the selection.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CategoriesList(state: ListenerHolder, padding: PaddingValues) {
    // Any state other than success draws no list at all.
    if (state !is ShoppingListSuccessState) return
    // -1 means no item is selected. The index survives recomposition but not a configuration
    // change, since it uses remember and not rememberSaveable.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    val interactionSource = remember { MutableInteractionSource() }
    // The null indication means a tap on the empty area clears the selection without a ripple.
    LazyColumn(
        Modifier.fillMaxSize()
            .clickable(interactionSource, null, onClick = StateSetterLambda(selectedIndex, 1) as () -> Unit)
            .padding(padding),
    ) {
        // Category ids key the headings, so they must be unique across the list, or LazyColumn
        // throws.
        state.items.forEachIndexed { sectionIndex, category ->
            item(category.id) { ShoppingListComposables.CategoryHeaderRow(category) }
            if (category.expanded) {
                // Item rows carry no key, so they are tracked by their position within the list.
                items(category.items.size, itemContent = LazyItemContent(category.items, sectionIndex, selectedIndex) as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }
}

/** Whether an item of [category] is free text, which belongs to no category. */
fun isSpecialCategory(category: String): Boolean = category.isBlank()
