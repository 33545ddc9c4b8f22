/*
 * Builds a table indexed by StatusType ordinal that gives three ordinals a case number from 1 to
 * 3, for use when switching on that enum.
 */
package app.mainactivity.callbacks;

import model.StatusType;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$model$StatusType;

    static {
        // The array is as long as the enum, and unfilled slots stay 0. Slots 0, 2 and 1 receive 1,
        // 2 and 3, so ordinal 1 maps to case 3.
        int[] mapping = new int[StatusType.values().length];
        try {
            StatusType status = StatusType.UNKNOWN;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            StatusType status = StatusType.UNKNOWN;
            mapping[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            StatusType status = StatusType.UNKNOWN;
            mapping[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$model$StatusType = mapping;
    }
}
