package datastore.flow

import foundation.ScaffoldInsets
import lambdas.TrackedComposableLambda
import layout.MeasureScope
import layout.PlacementScope
import math.TileMath
import unit.Constraints
import unit.LayoutDirection

/**
 * Placement lambda that subcomposes and measures the top bar, snackbar, FAB, bottom bar and main
 * content slots, then places them. The FAB is measured before the bottom bar because the bottom
 * bar content receives the FAB rect. The bottom bar is measured before the main content because
 * ContentLambda receives its placeables and height.
 */
class ScaffoldContentLambda(
    val measureScope: MeasureScope,                // Scope for subcomposition and density conversion
    val topBarContent: Function2<*, *, *>,         // Content for the top bar slot
    val snackbarContent: Function2<*, *, *>,       // Content for the snackbar slot
    val fabContent: Function2<*, *, *>,            // Content for the FAB slot
    val fabPosition: Int,                          // FAB horizontal alignment: 0 = start, 2 = end, otherwise center
    val layoutWidth: Int,                          // Layout width in pixels
    val fabAboveBottomBar: Boolean,                // Whether the FAB overlaps the bottom bar by half its height
    val insets: ScaffoldInsets,
    val layoutHeight: Int,                         // Layout height in pixels
    val constraints: Constraints,                  // Constraints used to measure the slots
    val bottomBarContent: Function2<*, *, *>,      // Bottom bar content, wrapped together with the FAB rect
    val mainContent: Function3<*, *, *, *>,        // Main body content
) : Function1<PlacementScope, Unit> {

    /**
     * Step order is a dependency chain. The FAB rect feeds the bottom bar, the bottom bar height
     * feeds the FAB and snackbar offsets, and the top bar height limits the main content.
     */
    override fun invoke(placementScope: PlacementScope) {
        // STEP 1: Measure TopBar slot and get height
        // Subcompose top bar content, then measure each measurable with the base constraints
        val topBarPlaceables = measureScope.subcompose(ScaffoldSlot.TopBar, topBarContent)
            .map { measurable -> measurable.measure(constraints) }
        // Get height of tallest top bar element (or 0 if empty)
        val topBarHeight = topBarPlaceables.maxByOrNull { it.height }?.height ?: 0

        // STEP 2: Measure Snackbar slot and get height
        // Constraints shrunk by the horizontal and bottom insets
        val snackbarPlaceables = measureScope.subcompose(ScaffoldSlot.Snackbar, snackbarContent)
            .map { measurable ->
                measurable.measure(
                    TileMath.deflate(
                        -insets.calculateLeft(measureScope, measureScope.layoutDirection) -
                            insets.calculateRight(measureScope, measureScope.layoutDirection),
                        -insets.calculateBottom(measureScope),
                        constraints,
                    )
                )
            }
        // Get height of tallest snackbar element (or 0 if empty)
        val snackbarHeight = snackbarPlaceables.maxByOrNull { it.height }?.height ?: 0

        // STEP 3: Measure FAB slot and calculate its position
        val fabPlaceables = measureScope.subcompose(ScaffoldSlot.Fab, fabContent)
            .map { measurable ->
                measurable.measure(
                    TileMath.deflate(
                        -insets.calculateLeft(measureScope, measureScope.layoutDirection) -
                            insets.calculateRight(measureScope, measureScope.layoutDirection),
                        -insets.calculateBottom(measureScope),
                        constraints,
                    )
                )
            }

        // Calculate FAB rectangle that is handed to the bottom bar
        var fabRect: ScaffoldRect? = null
        // fabRect stays null when there is no FAB or it measures zero wide or tall. fabYCenter is
        // then null, and the snackbar anchors on the bottom bar or the inset instead.
        if (fabPlaceables.isNotEmpty()) {
            // Get max width and height from all FAB placeables
            val fabWidth = fabPlaceables.maxByOrNull { it.width }?.width ?: 0
            // Width and height are maxima taken separately, so they may come from different
            // placeables.
            val fabHeight = fabPlaceables.maxByOrNull { it.height }?.height ?: 0

            // Only create rect if FAB has non-zero dimensions
            if (fabWidth != 0 && fabHeight != 0) {
                // Calculate horizontal position based on FAB position preference
                val fabX = when (fabPosition) {
                    // With FabSpacing rounding to 16 px, a 1080 px layout and a 56 px FAB, LTR
                    // start gives x = 16 and RTL start gives x = 1080 - 16 - 56 = 1008.
                    0 ->
                        // Start-aligned FAB
                        if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                            // LTR: start = left
                            measureScope.roundToPx(ScaffoldDimens.FabSpacing)
                        } else {
                            // RTL: start = right
                            layoutWidth - measureScope.roundToPx(ScaffoldDimens.FabSpacing) - fabWidth
                        }
                    // Mirror of the start case: end is right in LTR and left in RTL. Any other
                    // fabPosition value falls through to centering, e.g. (1080 - 56) / 2 = 512.
                    2 ->
                        // End-aligned FAB
                        if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                            // LTR: end = right
                            layoutWidth - measureScope.roundToPx(ScaffoldDimens.FabSpacing) - fabWidth
                        } else {
                            // RTL: end = left
                            measureScope.roundToPx(ScaffoldDimens.FabSpacing)
                        }
                    else ->
                        // Center-aligned FAB
                        (layoutWidth - fabWidth) / 2
                }

                // X offset and height of the FAB
                fabRect = ScaffoldRect(fabX, fabHeight)
            }
        }

        // STEP 4: Measure BottomBar slot and get height
        // The bottom bar content receives the FAB rect
        val bottomBarPlaceables = measureScope.subcompose(
            ScaffoldSlot.BottomBar,
            TrackedComposableLambda(-252607998, WrapperLambda(fabRect, bottomBarContent, 0), true)
        ).map { measurable -> measurable.measure(constraints) }
        // Get height of tallest bottom bar element (null if no bottom bar content)
        val bottomBarHeight = bottomBarPlaceables.maxByOrNull { it.height }?.height

        // STEP 5: Distance of the FAB's top edge from the layout bottom
        val fabYCenter = fabRect?.let {
            // Each case is a distance up from the layout bottom, and placement subtracts it from
            // layoutHeight. The bottom inset is added only when there is no bottom bar.
            when {
                // Case 1: No bottom bar - FAB above the bottom inset with standard spacing
                bottomBarHeight == null -> {
                    val insetBottom = insets.calculateBottom(measureScope)
                    // With no bottom bar, spacing 16, a 56 px FAB and a 24 px inset, the FAB top
                    // sits 96 px above the bottom.
                    measureScope.roundToPx(ScaffoldDimens.FabSpacing) + it.height + insetBottom
                }
                // Case 2: FAB overlaps the bottom bar by half its height
                fabAboveBottomBar -> {
                    // Integer division: an 80 px bar and a 57 px FAB give 80 + 28 = 108.
                    bottomBarHeight + it.height / 2
                }
                // Case 3: FAB sits above the bottom bar with standard spacing
                else -> {
                    // An 80 px bar, a 56 px FAB and 16 spacing give 152 px from the bottom.
                    bottomBarHeight + it.height + measureScope.roundToPx(ScaffoldDimens.FabSpacing)
                }
            }
        }

        // STEP 6: Distance of the snackbar's top edge from the layout bottom
        // Anchored on the FAB if present, else on the bottom bar, else on the bottom inset
        // Only calculated if snackbar content has a height
        val snackbarYCenter = if (snackbarHeight != 0) {
            (fabYCenter ?: bottomBarHeight ?: insets.calculateBottom(measureScope)) + snackbarHeight
        } else 0

        // STEP 7: Measure MainContent slot
        // Calculate remaining height after subtracting top bar
        val remainingHeight = layoutHeight - topBarHeight
        // Only the top bar height is subtracted from the main content height. The bottom bar
        // placeables and height are passed to ContentLambda instead. With no snackbar height,
        // snackbarYCenter is 0 and any snackbar placeables go at y = layoutHeight.
        val mainContentPlaceables = measureScope.subcompose(
            ScaffoldSlot.MainContent,
            TrackedComposableLambda(
                230985361,
                ContentLambda(insets, measureScope, topBarPlaceables, bottomBarPlaceables, bottomBarHeight, mainContent, 0),
                true
            )
        ).map { measurable ->
            // Measure main content with the maximum height limited to the remaining height
            measurable.measure(constraints.copy(maxHeight = remainingHeight))
        }

        // STEP 8: Place all elements in order:
        // main content, top bar, snackbar, bottom bar, FAB

        // Place main content below the top bar
        mainContentPlaceables.forEach { placeable ->
            PlacementScope.place(placementScope, placeable, 0, topBarHeight)
        }

        // Place top bar at the top
        topBarPlaceables.forEach { placeable ->
            PlacementScope.place(placementScope, placeable, 0, 0)
        }

        // Place snackbar above the bottom anchor
        snackbarPlaceables.forEach { placeable ->
            PlacementScope.place(placementScope, placeable, 0, layoutHeight - snackbarYCenter)
        }

        // Place bottom bar aligned with the bottom edge
        bottomBarPlaceables.forEach { placeable ->
            PlacementScope.place(placementScope, placeable, 0, layoutHeight - (bottomBarHeight ?: 0))
        }

        // Place FAB last
        fabPlaceables.forEach { placeable ->
            PlacementScope.place(
                placementScope,
                placeable,
                fabRect?.center ?: 0,            // X = FAB x offset (start/center/end aligned)
                layoutHeight - (fabYCenter ?: 0) // Y = FAB offset calculated above
            )
        }
    }
}
