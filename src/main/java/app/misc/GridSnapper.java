/*
 * Computes snap offsets for a scrolling list from the layout info exposed by its ListState.
 * computeNearest looks at every visible item, asks ItemCarousel.snapDistance how far each one lies
 * from its snap point, and then picks the closest point before or after according to the sign and
 * size of its input. snapToGrid instead estimates how far a decay animation would carry the list
 * and rounds that distance down to whole multiples of averageStep, the mean visible item size.
 * Every method reads layoutInfo() afresh, and settings is only passed through to snapDistance.
 */
package app.misc;

import animation.DecaySpec;
import animation.SpringSpecs;

import app.compose.DensityDecay;
import app.compose.lambdas.ContentItem;
import app.compose.lambdas.ItemInfo;
import app.compose.lambdas.ListLayoutResult;
import app.compose.lambdas.ListState;

import carousel.ItemCarousel;

import geometry.TileMath;

import gestures.Orientation;

import java.util.List;

import layout.coordinates.MeasureResult;

import store.StoreFilterType;

import v2.Density;

/**
 * Computes snapping offsets for a list from the sizes and offsets of its visible items.
 */
public final class GridSnapper implements GridSnap {
    public final ListState source;
    public final ContentPageFragment settings;

    public GridSnapper(ListState listState, ContentPageFragment contentPageFragment) {
        this.source = listState;
        this.settings = contentPageFragment;
    }

    /**
     * Returns the offset to the chosen snap point, or 0 when there is no point on the side that
     * was asked for.
     */
    @Override
    public final float computeNearest(float positionalThreshold) {
        ListState listState = this.source;
        List<ItemInfo> currentItemsInfo = ((ListLayoutResult) listState.layoutInfo()).visibleItems;
        ContentPageFragment settings = this.settings;
        int size = currentItemsInfo.size();
        // Both sides start at an infinity so that a side with no item stays infinite, and the last
        // line turns that into 0.
        float closestAfter = Float.POSITIVE_INFINITY;
        float closestBefore = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < size; i++) {
            ItemInfo next = currentItemsInfo.get(i);
            ListLayoutResult layoutResult = (ListLayoutResult) listState.layoutInfo();
            Orientation orientation = layoutResult.orientation;
            Orientation vertical = Orientation.Vertical;
            MeasureResult measureResult = layoutResult.measureResult;
            // Extent of the layout along the scrolling axis
            int mainAxisSize = (int) (orientation == vertical ? TileMath.pack(measureResult.width(), measureResult.height()) & 4294967295L : TileMath.pack(measureResult.width(), measureResult.height()) >> 32);
            // Leading padding is negated, so it is measured as an offset before the start of the
            // content.
            int before = -((ListLayoutResult) listState.layoutInfo()).beforeContentPadding;
            int after = ((ListLayoutResult) listState.layoutInfo()).afterContentPadding;
            ContentItem contentItem = (ContentItem) next;
            // Example: items at distances -30, 10 and 50 leave closestBefore at -30 and
            // closestAfter at 10.
            float distance = ItemCarousel.snapDistance(mainAxisSize, before, after, contentItem.size, contentItem.offset, settings);
            // A distance of exactly 0 satisfies both tests, so an item that is already aligned
            // becomes the answer for both directions.
            if (distance <= 0.0f && distance > closestBefore) {
                closestBefore = distance;
            }
            if (distance >= 0.0f && distance < closestAfter){
                closestAfter = distance;
            }
        }
        Density density = listState.density;
        // Inputs whose magnitude is below SnapDefaults.minFlingVelocity, converted to pixels by
        // the list's density, select 0, meaning the nearest point; positive inputs select 1, the
        // point after; negative inputs select 2, the point before.
        int snapDirection = Math.abs(positionalThreshold) < density.toPx(SnapDefaults.minFlingVelocity) ?
                0x0 : positionalThreshold > 0.0f ? 0x1 : 0x2;

        float result;
        if (StoreFilterType.matches(snapDirection, 0)) {
            // On a tie the point after wins. With -30 and 10, a slow input gives 10 and a negative
            // fling gives -30.
            result = Math.abs(closestAfter) <= Math.abs(closestBefore) ? closestAfter : closestBefore;
        } else if (StoreFilterType.matches(snapDirection, 1)) {
            result = closestAfter;
        } else if (StoreFilterType.matches(snapDirection, 2)) {
            result = closestBefore;
        } else {
            result = 0.0f;
        }
        return result != Float.POSITIVE_INFINITY && result != Float.NEGATIVE_INFINITY ? result : 0.0f;
    }

    /**
     * Returns a signed distance in whole item steps for a fling with the given velocity.
     */
    @Override
    public final float snapToGrid(float velocity) {
        Density density = this.source.density;
        // Takes the decay target distance for the velocity and floors its ratio to the average
        // step. Example: a 350 px target with a 100 px step gives 3 steps.
        float steps = (float) Math.floor(Math.abs(Math.abs(SpringSpecs.calculateTarget(velocity, new DecaySpec(new DensityDecay(density))))) / averageStep());
        // One step fewer than the decay reach is used, so 3 steps of 100 pass 200 and 0 to X0.
        float offset = kotlin.ranges.a_2.X0(averageStep() * steps - averageStep(), 0.0f);
        // The sign of the velocity is restored because the step count was built from magnitudes; a
        // zero offset is returned unchanged.
        return offset != 0.0f ? offset * Math.signum(velocity) : offset;
    }

    /**
     * Arithmetic mean of the sizes of the visible items: sizes 100, 120 and 140 give 120. When no
     * item is visible it returns 0 instead of dividing by zero.
     */
    public final float averageStep() {
        float f;
        ListState listState = this.source;
        List<ItemInfo> items = ((ListLayoutResult) listState.layoutInfo()).visibleItems;
        if (!items.isEmpty()) {
            int sum = 0;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                ContentItem contentItem = (ContentItem) items.get(i);
                sum += contentItem.size;
            }
            f = (float) sum / items.size();
        } else {
            f = 0.0f;
        }
        return f;
    }
}
