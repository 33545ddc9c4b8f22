/*
 * Holds one shared LayoutMeasure, built once at class load with fixed arguments.
 */
package state;

import layout.LayoutMeasure;

public abstract class Defaults {

    public static final LayoutMeasure DEFAULT_SPEC = new LayoutMeasure(-217920217, SearchFieldLambda.instance, false);
}
