package shoppinglistui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Checkbox
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.shoppinglist.ui.CollapseCheckedHeader
import app.shoppinglist.ui.Entry
import app.shoppinglist.ui.ListState
import app.shoppinglist.ui.ShoppingListViewModel
import app.shoppinglist.ui.Success
import app.shoppinglist.ui.Title
import app.shoppinglist.ui2.BulkItemsAction
import app.shoppinglist.ui2.BulkItemsAction2
import app.shoppinglist.ui2.BulkItemsAction3
import app.shoppinglist.ui2.DelayedInvokeCoroutine
import app.shoppinglist.ui2.ListSectionLambda
import app.shoppinglist.ui2.ListSectionLambda2
import app.shoppinglist.ui2.QuantityStepLambda
import app.shoppinglist.ui2.QuantityStepLambda2
import app.shoppinglist.ui2.SelectedItemLambda
import app.shoppinglist.ui2.ShoppingListCallbackLambda
import app.shoppinglist.ui2.ShoppingListCallbackLambda2
import app.shoppinglist.ui2.ShoppingListItemContent
import app.shoppinglist.ui2.ShoppingListItemContent2
import at.penny.app.R
import theme.Dimens
import uitext.resolveText

/**
 * The shopping list: its rows ([uiState]), the undo snackbars of [snackbarHostState] and a button
 * that adds to it ([onAddClick]); [pendingItem] runs once the list has scrolled to its end.
 */
@Composable
fun ShoppingListScreen(uiState: ListState?, snackbarHostState: SnackbarHostState, pendingItem: (() -> Unit)?, onAddClick: () -> Any?) {
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            FloatingActionButton(onClick = { onAddClick() }) {
                Icon(painterResource(R.drawable.ic_add), stringResource(R.string.ShoppingList_AddToListLabel))
            }
        },
    ) { padding ->
        when (uiState) {
            is Success -> ShoppingListRows(uiState, pendingItem, Modifier.padding(padding))
            // The empty text takes the scaffold padding, so the add button does not cover it.
            ListState.Empty -> Text(stringResource(R.string.ShoppingList_EmptyText), Modifier.padding(padding).padding(Dimens.screenPadding))
            // With no state yet the body stays blank.
            null -> Unit
        }
    }
}

@Composable
private fun ShoppingListRows(state: Success, pendingItem: (() -> Unit)?, modifier: Modifier) {
    // Remembered across recompositions, so the scroll position survives state updates.
    val listState = rememberLazyListState()
    // -1 selects no entry, because row indexes start at 0.
    val selected = remember { mutableIntStateOf(-1) }
    // Leaving the list to add something closes the open quantity stepper.
    LaunchedEffect(state.closeFocusOnQuantity) { if (state.closeFocusOnQuantity) selected.intValue = -1 }
    // Relaunched whenever pendingItem changes.
    LaunchedEffect(pendingItem, block = DelayedInvokeCoroutine(pendingItem, listState, state))
    LazyColumn(modifier, listState) {
        // The index counts every row, titles and headers included, so selection matches positions
        // in items.
        state.items.forEachIndexed { index, row ->
            when (row) {
                is Title -> item(content = ListSectionLambda(row))
                is CollapseCheckedHeader -> item(content = ListSectionLambda2(row))
                is Entry -> item(row.entry.id, content = SelectedItemLambda(row, index, selected))
            }
        }
        // Always the last row, after all entries.
        item(content = ShoppingListItemContent)
    }
}

/** An entry that is swiped away to delete it; [selected] shows its quantity stepper. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShoppingListEntry(entry: Entry, modifier: Modifier, selected: Boolean, onSelect: () -> Unit, onDeselect: () -> Unit) {
    // The callback decides whether a swipe settles as dismissed.
    val dismissState = rememberDismissState(confirmStateChange = ShoppingListCallbackLambda(entry))
    // Only swipes toward the start are accepted, right to left in a left-to-right layout.
    SwipeToDismiss(dismissState, modifier, setOf(DismissDirection.EndToStart), background = ShoppingListItemContent2) {
        ShoppingListEntryContent(entry, selected, onSelect, onDeselect, Modifier)
    }
}

/** The row of an entry: its check box, its text and its quantity (a stepper while [selected]). */
@Composable
fun ShoppingListEntryContent(entry: Entry, selected: Boolean, onSelect: () -> Unit, onDeselect: () -> Unit, modifier: Modifier) {
    Row(
        // The row covers the swipe's delete background (which leaves the gap below it free) while it rests.
        modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.shoppinglist_entry_gap)).background(MaterialTheme.colors.surface).clickable(onClick = if (selected) onDeselect else onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tap on the box goes to the entry's callback, not to the row's click.
        Checkbox(entry.completed, ShoppingListCallbackLambda2(entry))
        // The weight gives the text the width the check box and quantity leave.
        Text(
            entry.entry.text,
            Modifier.weight(1f),
            textDecoration = if (entry.completed) TextDecoration.LineThrough else null,
        )
        // Only the selected entry shows its minus and plus buttons.
        if (selected) {
            IconButton(QuantityStepLambda2(entry)) { Icon(painterResource(R.drawable.ic_remove), null) }
            Text(entry.entry.quantity.toString())
            IconButton(QuantityStepLambda(entry)) { Icon(painterResource(R.drawable.ic_add), null) }
        } else {
            // For example quantity 2 shows as "2x".
            Text("${entry.entry.quantity}x", Modifier.padding(horizontal = Dimens.screenPadding))
        }
    }
}

/** The heading of a category. */
@Composable
fun ShoppingListSectionHeader(title: Title) {
    Text(
        title.text.resolveText(LocalContext.current),
        Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.verticalSpacing),
        style = MaterialTheme.typography.subtitle2,
    )
}

/** The header of the checked entries: how many there are; a tap shows or hides them. */
@Composable
fun ShoppingListRowItem(header: CollapseCheckedHeader) {
    // The count fills the label, and the expanded state picks the hide or show text. The click
    // handler is read when the header composes.
    Text(
        stringResource(if (header.expanded) R.string.ShoppingList_HideChecked else R.string.ShoppingList_ShowChecked, header.count),
        Modifier.fillMaxWidth().clickable(onClick = header.onClick.value).padding(Dimens.screenPadding),
        style = MaterialTheme.typography.subtitle2,
    )
}

/** Room below the last row, so the add button covers no entry. */
@Composable
fun ShoppingListStaticItem() {
    Spacer(Modifier.height(88.dp))
}

/** The list's actions: check all, delete the checked ones, delete all; each closes the sheet ([onDismiss]). */
@Composable
fun ShoppingListSheet(viewModel: ShoppingListViewModel, onDismiss: () -> Any) {
    // Drops onDismiss's result so it fits () -> Unit.
    val onDone = { onDismiss(); Unit }
    Column(Modifier.fillMaxWidth().padding(vertical = Dimens.verticalSpacing)) {
        // The actions appear in this order: check all, delete checked, delete all.
        SheetAction(R.string.ShoppingList_Action_MarkAll, BulkItemsAction3(viewModel, onDone))
        SheetAction(R.string.ShoppingList_Action_DeleteChecked, BulkItemsAction2(viewModel, onDone))
        SheetAction(R.string.ShoppingList_Action_DeleteAll, BulkItemsAction(viewModel, onDone))
    }
}

@Composable
private fun SheetAction(label: Int, onClick: () -> Unit) {
    // The whole padded row takes the tap, not only the text.
    Text(stringResource(label), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Dimens.screenPadding))
}
