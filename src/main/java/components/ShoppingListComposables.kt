package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.shoppinglist.ListenerHolder as CategoriesState
import app.shoppinglist.model.CategoryItem as ShoppingEntry
import app.shoppinglist.model.ShoppingListCategory as CategoryHeader
import at.penny.app.R
import categories.CategoriesList
import categories.CategoriesTopBar
import images.ComposeUtils.image as RemoteImage
import shopping.AddButton
import shopping.QuantityStepper
import theme.Dimens
import theme.appColors
import u0.call

/**
 * The categories screen's composables (moved out of the merged `app.util3.AppHelpers`): the screen
 * with its top bar and list, a category's heading and an item's row.
 */
object ShoppingListComposables {
    /**
     * This only forwards to CategoriesScaffold. Both are JvmStatic, so Java callers reach them
     * without the object instance.
     */
    @Composable
    @JvmStatic
    fun CategoriesScreen(state: CategoriesState, toggleAllCategories: () -> Unit, onBackClicked: () -> Unit) {
        CategoriesScaffold(state, toggleAllCategories, onBackClicked)
    }

    @Composable
    @JvmStatic
    fun CategoriesScaffold(state: CategoriesState, toggleAllCategories: () -> Unit, onBackClicked: () -> Unit) {
        Scaffold(
            topBar = { CategoriesTopBar(onBackClicked, state, toggleAllCategories) },
        ) { padding ->
            CategoriesList(state, padding)
        }
    }

    @Composable
    @JvmStatic
    fun CategoryHeaderRow(header: CategoryHeader) {
        // The whole heading row is the tap target that expands or collapses its category.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(MaterialTheme.colors.surface, RectangleShape)
                .clickable { header.toggle() }
                .padding(Dimens.spacingMedium),
            horizontalArrangement = d0.l_2.g,
            verticalAlignment = g1.a_2.k,
        ) {
            RemoteImage(image = header.image, modifier = Modifier.size(40.dp))
            Spacer(Modifier.width(Dimens.spacingLarge))
            // weight(1f) gives the title whatever width the fixed image, spacer and arrow leave,
            // so a long title is squeezed instead of pushing the arrow off the row.
            Text(
                text = header.title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onSurface,
            )
            // One drawable serves both states, turned half a turn apart: -90° when expanded and
            // 90° when collapsed.
            Image(
                painter = painterResource(R.drawable.ic_checked_triangle),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = Dimens.spacingLarge)
                    .size(8.dp)
                    .rotate(if (header.expanded) -90f else 90f),
            )
        }
    }

    /**
     * enabled, onIncrease and onDecrease go straight to the stepper. At quantity 0 only onIncrease
     * is used, through entry.add.
     */
    @Composable
    @JvmStatic
    fun ShoppingEntryRow(entry: ShoppingEntry, enabled: Boolean, onIncrease: () -> Unit, onDecrease: () -> Unit) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colors.background, RectangleShape),
            horizontalArrangement = d0.l_2.a,
            verticalAlignment = g1.a_2.k,
        ) {
            // A 4 dp stripe in the accent colour runs the full height of the row's start edge.
            Spacer(
                Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(appColors().accent, RectangleShape)
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) lets the name take the width left over, so the add button or stepper
            // keeps its own size at the end of the row.
            Text(
                text = entry.name,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onSurface,
            )
            Spacer(Modifier.width(Dimens.spacingMedium))
            // Quantity 0 shows only the add button, and any other quantity shows the stepper.
            if (entry.quantity == 0) {
                // Also keyed on onIncrease, since this lambda captures it; the stepper lambdas
                // capture only entry.
                val addClick = remember(entry, onIncrease) { { entry.add(onIncrease) } }
                AddButton(onClick = addClick)
            } else {
                val quantity = entry.quantity
                val minusClick = remember(entry) { { entry.decrease() } }
                val plusClick = remember(entry) { { entry.increase() } }
                val quantityChange = remember(entry) { { value: Int -> entry.updateQuantity(value) } }
                // The entry's own minus, plus and quantity handlers are passed alongside
                // onIncrease and onDecrease. The third argument is always false here.
                QuantityStepper(
                    quantity, enabled, false, onIncrease, onDecrease,
                    onMinusClick = minusClick,
                    onPlusClick = plusClick,
                    onQuantityChange = quantityChange,
                )
            }
            Spacer(Modifier.width(Dimens.spacingLarge))
        }
    }

    /** [ShoppingEntryRow] in the calling form of the compiled list items, which hand their composer on. */
    fun ListItemRow(item: ShoppingEntry, selected: Boolean, onSelect: () -> Unit, onDeselect: () -> Unit, composer: Composer, changed: Int) =
        composer.call { ShoppingEntryRow(item, selected, onSelect, onDeselect) }
}
