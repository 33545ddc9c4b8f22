package app.user.api;

/**
 * Switch table for the push device types of {@link ue.b_2}.
 */
public abstract class DeviceTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Maps enum ordinals to switch cases 1 to 3; any other ue.b_2 constant stays 0, the
        // default branch.
        int[] mapping = new int[ue.b_2.values().length];
        mapping[ue.b_2.Android.ordinal()] = 1;
        mapping[ue.b_2.Fire.ordinal()] = 2;
        mapping[ue.b_2.Huawei.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
