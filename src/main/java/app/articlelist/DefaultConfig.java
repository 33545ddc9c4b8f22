/*
 * Holds one shared LayoutMeasure, built once in the static initializer from a fixed int,
 * SectionActionButton.INSTANCE and false.
 */
package app.articlelist;

import layout.LayoutMeasure;

public abstract class DefaultConfig {

    public static final LayoutMeasure config;

    static {
        {
            int i = 1839346640;
            SectionActionButton function2 = SectionActionButton.INSTANCE;
            config = new LayoutMeasure(i, function2, false);
        }
    }
}
