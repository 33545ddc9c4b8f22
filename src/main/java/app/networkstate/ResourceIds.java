/*
 * Holds one fixed array of integer resource attribute ids, filled at class load.
 */
package app.networkstate;

public abstract class ResourceIds {

    public static final int[] styleableAttrs;

    static {
        styleableAttrs = new int[]{2130968739, 2130969184, 2130969422, 2130969610, 2130969855};
    }

}
