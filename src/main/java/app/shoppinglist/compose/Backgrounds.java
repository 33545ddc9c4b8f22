/*
 * Holds two LayoutMeasure constants created once at class load, each from a fixed int, an
 * AppBarContent constant and false.
 */
package app.shoppinglist.compose;

import app.lambdas.LayoutMeasure;

public abstract class Backgrounds {
    public static final LayoutMeasure fastSpring;
    public static final LayoutMeasure mediumSpring;

    static {
        AppBarContent appBarContent = AppBarContent.CATEGORY_TITLE;
        fastSpring = new LayoutMeasure(1804004568, appBarContent, false);
        AppBarContent appBarContent2 = AppBarContent.UP_BUTTON;
        mediumSpring = new LayoutMeasure(981315958, appBarContent2, false);
    }
}
