/*
 * Immutable pair of a Float value and the AnimationSpec that comes with it.
 */
package app.misc;

import animation.AnimationSpec;

public final class TaggedValue {
    public final Object value;
    public final AnimationSpec target;

    public TaggedValue(Float value, AnimationSpec target) {
        this.value = value;
        this.target = target;
    }
}
