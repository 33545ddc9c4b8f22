package state

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.shoppinglist.model.SearchItem
import app.shoppinglist2.FinishActivity
import kotlinx.coroutines.flow.StateFlow

/** Closes the search screen (the activity [activityProvider] gives) once an item is selected. */
@Composable
fun StateFlow<SearchItem?>.HandleSelectedItem(activityProvider: () -> Activity) {
    val item by collectAsState()
    // Keyed on the item, so the effect reruns on each new selection; a null item leaves the screen
    // open.
    LaunchedEffect(item) {
        if (item != null) FinishActivity(activityProvider())
    }
}
