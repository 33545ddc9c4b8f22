package app.shoppinglist.ui2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import app.shoppinglist.ui.Success

// Scrolls past the last item before running the callback
internal fun DelayedInvokeCoroutine(
	callback: (() -> Unit)?,
	label: LazyListState,
	onDone: Success,
): suspend CoroutineScope.() -> Unit =
{
	if (callback != null)
	{
		// Scrolls to index items.size, the row just past the last item, and waits for the
		// animation before calling back. With a null callback, nothing scrolls.
		label.animateScrollToItem(onDone.items.size)
		callback()
	}
}
