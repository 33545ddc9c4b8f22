/*
 * Shared motion defaults built once at class load: a spring configuration from Animations.spring
 * and MotionSpec.DEFAULT.
 */
package ui.motion;

import animation.Animations;
import animation.SpringConfig;

public abstract class MotionConstants {

    public static final SpringConfig springSpec;

    public static final MotionSpec defaultSpec;

    static {
        springSpec = Animations.spring(400f, 5, null);
        defaultSpec = MotionSpec.DEFAULT;
    }

}
