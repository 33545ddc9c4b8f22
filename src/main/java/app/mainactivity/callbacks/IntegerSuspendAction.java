/*
 * Collector that unboxes each emitted value to an int and hands it, with the stored
 * ConfigProvider, to ButtonComposables.applyValue. It returns Unit straight away and never uses
 * the continuation.
 */
package app.mainactivity.callbacks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import common.ButtonComposables;
import config.ConfigProvider;
import flow.Collector;

public final class IntegerSuspendAction
        implements Collector {

    public final ConfigProvider target;

    public final int mode;

    public IntegerSuspendAction(ConfigProvider target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public  final Object emit(Object value, Continuation continuation) {
        ConfigProvider target = this.target;
        // The cast to Number means a non-numeric value throws ClassCastException and a null throws
        // NullPointerException. Wider types are truncated by intValue, so 3.7 becomes 3.
        int intValue = ((Number) value).intValue();
        Unit result;
        // Both branches make the same call, so mode has no effect on the result for any value.
        switch (mode) {
            case 0:
                ButtonComposables.applyValue(target, intValue);
                result = Unit.INSTANCE;
                break;
            default:
                ButtonComposables.applyValue(target, intValue);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
