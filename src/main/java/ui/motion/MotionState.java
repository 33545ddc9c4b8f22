/*
 * Abstract view of a motion's duration, transition, per-step offset, and enabled and visible
 * flags.
 */
package ui.motion;

public abstract class MotionState {

    public abstract int getDuration();

    public abstract Idle getTransition();

    public abstract int getStepOffset(int step);

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

}
