/*
 * Layout node that animates a child's size and position during an enter or exit transition. On
 * each measure it keeps an alignment from resolveAlignment while the transition's two states
 * differ, and clears it once they match. In the measureScope.w() pass it reports the child at its
 * own size and records that size in lastSize. Otherwise it animates from lastSize through
 * sizeSpec, offsetSpec and alignmentSpec and places the child at the summed offsets. onReset puts
 * lastSize back to the a_2.a sentinel, so the next animated pass starts from the freshly measured
 * size.
 */
package app.compose;

import androidx.compose.animation.a_2;

import animation.transition.MutableStateFlow;
import animation.transition.State;
import animation.transition.TransitionAnimation;

import app.collections.TileDefaults;
import app.typography.StringResourceHelper;

import layout.constraints.TileMath;
import layout.coordinates.Measurable;
import layout.coordinates.MeasureResult;
import layout.coordinates.MeasureScope;
import layout.coordinates.Placeable;

import ui.alignment.Alignment;
import ui.alignment.AlignmentValue;
import ui.alignment.BiasedAlignment;

import v2.IntOffset;
import v2.LayoutDirection;
import v2.PackedIntSize;

public final class AnimatedSizeNode extends GridLayoutResult {
    /**
     * Alignment chosen when a transition starts and kept until the transition's two states match
     * again; measure then clears it to null.
     */
    public AlignmentValue currentAlignment;
    /**
     * Packed size recorded in the measureScope.w() pass; it equals a_2.a after construction or
     * onReset, and measure treats that as none recorded.
     */
    public long lastSize;
    public MutableStateFlow transitionState;
    public TransitionAnimation alignmentSpec;
    public TransitionState enterData;
    public TransitionSpec exitData;
    public TransitionAnimation offsetSpec;
    public TransitionAnimation sizeSpec;
    public TransitionData transitionData;
    /**
     * Passed to sizeSpec.animate; offsetListener, built with tag 1, goes to alignmentSpec.animate
     * instead.
     */
    public final TransitionListener sizeListener;
    public final TransitionListener offsetListener;

    public AnimatedSizeNode(MutableStateFlow mutableStateFlow, TransitionAnimation transitionAnimation, TransitionAnimation transitionAnimation2, TransitionAnimation transitionAnimation3, TransitionState transitionState, TransitionSpec transitionSpec, TransitionData transitionData) {
        this.transitionState = mutableStateFlow;
        this.sizeSpec = transitionAnimation;
        this.offsetSpec = transitionAnimation2;
        this.alignmentSpec = transitionAnimation3;
        this.enterData = transitionState;
        this.exitData = transitionSpec;
        this.transitionData = transitionData;
        this.lastSize = a_2.a;
        TileMath.createConstraints(0, 0, 15);
        this.sizeListener = new TransitionListener(this, 0);
        this.offsetListener = new TransitionListener(this, 1);
    }

    @Override
    public final void onReset() {
        this.lastSize = a_2.a;
    }

    /**
     * Picks the alignment of the side that is transitioning in, falling back to the other side.
     */
    public final AlignmentValue resolveAlignment() {
        // When neither side has a changeSize with a non-null alignment the method returns null,
        // and measure then falls back to Alignment.a.
        boolean entering = this.transitionState.c().isTransitioning(TransitionPhase.PreEnter, TransitionPhase.Visible);
        AlignmentValue alignmentValue = null;
        AlignmentValue alignment;
        if (entering) {
            ChangeSize changeSize = this.enterData.a.changeSize;
            if (changeSize == null || (alignment = changeSize.a) == null) {
                ChangeSize changeSize2 = this.exitData.data.changeSize;
                if (changeSize2 != null) {
                    alignmentValue = changeSize2.a;
                }
                return alignmentValue;
            }
        } else {
            ChangeSize changeSize3 = this.exitData.data.changeSize;
            if (changeSize3 == null || (alignment = changeSize3.a) == null) {
                ChangeSize changeSize4 = this.enterData.a.changeSize;
                if (changeSize4 != null) {
                    alignmentValue = changeSize4.a;
                }
                return alignmentValue;
            }
        }
        alignmentValue = alignment;
        return alignmentValue;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        long l;
        Object current = this.transitionState.b();
        Object target = this.transitionState.c.getValue();
        // The == test compares identity, so the states count as settled only when both calls
        // return the same object.
        if (current == target) {
            this.currentAlignment = null;
        } else if (this.currentAlignment == null) {
            AlignmentValue alignmentValue = resolveAlignment();
            this.currentAlignment = alignmentValue == null ? Alignment.a : alignmentValue;
        }
        // In this branch the child is taken at constraints j with no animation, and its packed
        // size is kept in lastSize for later animated passes.
        if (measureScope.w()) {
            Placeable e = measurable.e(j);
            long e2 = TileMath.packSize(e.r, e.s);
            this.lastSize = e2;
            return measureScope.M((int) (e2 >> 32), (int) (e2 & 4294967295L), TileDefaults.INSTANCE, new LayoutBlock(2, e));
        }
        TransitionData transitionData = this.transitionData;
        TransitionAnimation transitionAnimation = transitionData.animation;
        TransitionState transitionState = transitionData.enter;
        TransitionSpec transitionSpec = transitionData.exit;
        // The state exists only when transitionData has an animation; otherwise MultiCaseLambda
        // receives null.
        State a = transitionAnimation != null ? transitionAnimation.animate(new ContentItem(transitionState, transitionSpec, 0), new ContentItem(transitionState, transitionSpec, 1)) : null;
        // The getClass() calls throw NullPointerException when the enter or exit data is null; the
        // phase only changes which one is checked first.
        if (transitionData.transition.b() == TransitionPhase.PreEnter) {
            transitionState.a.getClass();
            transitionSpec.data.getClass();
        } else {
            transitionSpec.data.getClass();
            transitionState.a.getClass();
        }
        MultiCaseLambda multiCaseLambda = new MultiCaseLambda(a, null, null, 0);
        Placeable e3 = measurable.e(j);
        long e4 = TileMath.packSize(e3.r, e3.s);
        // Start size: the recorded lastSize, or the freshly measured e4 when lastSize still holds
        // the a_2.a sentinel.
        long j2 = !PackedIntSize.sizeEquals(this.lastSize, a_2.a) ? this.lastSize : e4;
        TransitionAnimation transitionAnimation2 = this.sizeSpec;
        if (transitionAnimation2 != null) {
            // With a sizeSpec, the animated size goes through TileMath.constrain with j; without
            // one, the measured size e4 does.
            l = TileMath.constrain(j, ((PackedIntSize) transitionAnimation2.animate(this.sizeListener, new AppInfoProvider(this, j2, 0)).getValue()).packedValue);
        } else {
            l = TileMath.constrain(j, e4);
        }
        TransitionAnimation transitionAnimation3 = this.offsetSpec;
        long j3 = transitionAnimation3 != null ? ((IntOffset) transitionAnimation3.animate(ConverterSelector.defaultConverter, new AppInfoProvider(this, j2, 1)).getValue()).a : IntOffset.b;
        TransitionAnimation transitionAnimation4 = this.alignmentSpec;
        long j4 = transitionAnimation4 != null ? ((IntOffset) transitionAnimation4.animate(this.offsetListener, new AppInfoProvider(this, j2, 2)).getValue()).a : IntOffset.b;
        AlignmentValue alignmentValue2 = this.currentAlignment;
        // The alignment offset is computed from the start size j2 and the reported size l, always
        // left to right; IntOffset.b is used when no alignment is kept.
        long a2 = alignmentValue2 != null ? ((BiasedAlignment) alignmentValue2).align(j2, l, LayoutDirection.Ltr) : IntOffset.b;
        int i = IntOffset.c;
        // The high and low 32-bit halves are added separately: an alignment offset of (10, 20)
        // plus an animated offset of (3, -4) gives (13, 16).
        long d = StringResourceHelper.packOffset(((int) (a2 >> 32)) + ((int) (j4 >> 32)), ((int) (a2 & 4294967295L)) + ((int) (j4 & 4294967295L)));
        // Layout is reported at the unpacked halves of l. PlaceWithOffset receives the child, the
        // summed offset d, the offsetSpec value j3 and the MultiCaseLambda.
        return measureScope.M((int) (l >> 32), (int) (l & 4294967295L), TileDefaults.INSTANCE, new PlaceWithOffset(e3, d, j3, multiCaseLambda, 0));
    }
}
