/*
 * Measure policy that sizes a layout to its largest children. Each of the four intrinsic methods
 * returns the largest value any child gives for the same query at i, or 0 when there are no
 * children. The method i() calls e(j) on every child and takes the largest r and the largest s
 * independently. It publishes that size to the shared state's measuredSize and reports the layout
 * at that size with an Idle holding the placeables.
 */
package app.compose;

import java.util.ArrayList;
import java.util.List;

import app.collections.TileDefaults;
import app.logs.UiHelpers;

import layout.constraints.TileMath;
import layout.coordinates.IntrinsicMeasurable;
import layout.coordinates.Measurable;
import layout.coordinates.MeasurePolicy;
import layout.coordinates.MeasureResult;
import layout.coordinates.MeasureScope;
import layout.coordinates.Placeable;
import layout.nodes.NodeCoordinatorInner;

import runtime.state.MutableState;

import v2.PackedIntSize;

public final class MaxIntrinsicMeasurePolicy implements MeasurePolicy {
    /**
     * Shared holder whose measuredSize is rewritten on every pass of i(), so observers see the
     * latest layout size.
     */
    public final PositionTrackerHolder state;

    public MaxIntrinsicMeasurePolicy(PositionTrackerHolder positionTrackerHolder) {
        this.state = positionTrackerHolder;
    }

    /**
     * Returns the largest f(i) over the children, keeping the first on ties. It returns 0 only for
     * an empty list, so all-negative values such as -3 and -1 give -1.
     */
    @Override
    public final int b(NodeCoordinatorInner nodeCoordinatorInner, List list, int i) {
        Integer num;
        boolean isEmpty = list.isEmpty();
        int i2 = 0;
        if (isEmpty) {
            num = null;
        } else {
            num = Integer.valueOf(((IntrinsicMeasurable) list.get(0)).f(i));
            int lastIndex = UiHelpers.getLastIndex(list);
            if (1 <= lastIndex) {
                int i3 = 1;
                while (true) {
                    Integer valueOf = Integer.valueOf(((IntrinsicMeasurable) list.get(i3)).f(i));
                    if (valueOf.compareTo(num) > 0) {
                        num = valueOf;
                    }
                    if (i3 == lastIndex) {
                        break;
                    }
                    i3++;
                }
            }
        }
        if (num != null) {
            i2 = num.intValue();
        }
        return i2;
    }

    /**
     * Same maximum scan as b, over R(i); for example children giving 5, 9 and 9 yield 9.
     */
    @Override
    public final int c(NodeCoordinatorInner nodeCoordinatorInner, List list, int i) {
        Integer num;
        boolean isEmpty = list.isEmpty();
        int i2 = 0;
        if (isEmpty) {
            num = null;
        } else {
            num = Integer.valueOf(((IntrinsicMeasurable) list.get(0)).R(i));
            int lastIndex = UiHelpers.getLastIndex(list);
            if (1 <= lastIndex) {
                int i3 = 1;
                while (true) {
                    Integer valueOf = Integer.valueOf(((IntrinsicMeasurable) list.get(i3)).R(i));
                    if (valueOf.compareTo(num) > 0) {
                        num = valueOf;
                    }
                    if (i3 == lastIndex) {
                        break;
                    }
                    i3++;
                }
            }
        }
        if (num != null) {
            i2 = num.intValue();
        }
        return i2;
    }

    /**
     * Same maximum scan as b, over T(i).
     */
    @Override
    public final int d(NodeCoordinatorInner nodeCoordinatorInner, List list, int i) {
        Integer num;
        boolean isEmpty = list.isEmpty();
        int i2 = 0;
        if (isEmpty) {
            num = null;
        } else {
            num = Integer.valueOf(((IntrinsicMeasurable) list.get(0)).T(i));
            int lastIndex = UiHelpers.getLastIndex(list);
            // The loop starts at index 1 because index 0 seeded num; with a single child the loop
            // is skipped.
            if (1 <= lastIndex) {
                int i3 = 1;
                while (true) {
                    Integer valueOf = Integer.valueOf(((IntrinsicMeasurable) list.get(i3)).T(i));
                    if (valueOf.compareTo(num) > 0) {
                        num = valueOf;
                    }
                    if (i3 == lastIndex) {
                        break;
                    }
                    i3++;
                }
            }
        }
        if (num != null) {
            i2 = num.intValue();
        }
        return i2;
    }

    @Override
    public final MeasureResult i(MeasureScope measureScope, List list, long j) {
        // Each child gets the same constraints j, and the placeables keep the children's order,
        // which Idle receives.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(((Measurable) list.get(i)).e(j));
        }
        boolean isEmpty = arrayList.isEmpty();
        // i starts at 1 because it indexes the height scan below, which, like the width scan, is
        // seeded from element 0.
        int i = 1;
        Object tallest = null;
        Object widest;
        if (isEmpty) {
            widest = null;
        } else {
            widest = arrayList.get(0);
            int width = ((Placeable) widest).r;
            int lastIndex = UiHelpers.getLastIndex(arrayList);
            if (1 <= lastIndex) {
                int i2 = 1;
                while (true) {
                    Object next2 = arrayList.get(i2);
                    int width2 = ((Placeable) next2).r;
                    // Strict < keeps the first widest child on ties; only its r is used
                    // afterwards.
                    if (width < width2) {
                        widest = next2;
                        width = width2;
                    }
                    if (i2 == lastIndex) {
                        break;
                    }
                    i2++;
                }
            }
        }
        Placeable placeable = (Placeable) widest;
        int width3;
        if (placeable != null) {
            width3 = placeable.r;
        } else {
            // With no children the width is 0.
            width3 = 0;
        }
        // Height is maximised separately, so width and height can come from different children:
        // (40, 10) and (20, 30) give a 40 by 30 layout.
        if (!arrayList.isEmpty()) {
            tallest = arrayList.get(0);
            int height = ((Placeable) tallest).s;
            int lastIndex2 = UiHelpers.getLastIndex(arrayList);
            if (1 <= lastIndex2) {
                while (true) {
                    Object next = arrayList.get(i);
                    int height2 = ((Placeable) next).s;
                    if (height < height2) {
                        tallest = next;
                        height = height2;
                    }
                    if (i == lastIndex2) {
                        break;
                    }
                    i++;
                }
            }
        }
        Placeable placeable2 = (Placeable) tallest;
        int height3;
        if (placeable2 != null) {
            height3 = placeable2.s;
        } else {
            height3 = 0;
        }
        // This is written on every pass, including an empty list, where the packed size is 0 by 0.
        MutableState mutableState = this.state.measuredSize;
        long e = TileMath.packSize(width3, height3);
        mutableState.setValue(new PackedIntSize(e));
        Idle idle = new Idle(arrayList, 0);
        return measureScope.M(width3, height3, TileDefaults.INSTANCE, idle);
    }

    /**
     * Same maximum scan as b, over X(i).
     */
    @Override
    public final int h(NodeCoordinatorInner nodeCoordinatorInner, List list, int i) {
        Integer num;
        boolean isEmpty = list.isEmpty();
        int i2 = 0;
        if (isEmpty) {
            num = null;
        } else {
            num = Integer.valueOf(((IntrinsicMeasurable) list.get(0)).X(i));
            int lastIndex = UiHelpers.getLastIndex(list);
            if (1 <= lastIndex) {
                int i3 = 1;
                while (true) {
                    Integer valueOf = Integer.valueOf(((IntrinsicMeasurable) list.get(i3)).X(i));
                    if (valueOf.compareTo(num) > 0) {
                        num = valueOf;
                    }
                    if (i3 == lastIndex) {
                        break;
                    }
                    i3++;
                }
            }
        }
        if (num != null) {
            i2 = num.intValue();
        }
        return i2;
    }
}
