/*
 * Holds one float constant computed as ln(0.78) / ln(0.9), about 2.358.
 */
package app.compose;

public abstract class FlingDefaults {
    public static final float decayFriction = (float) (Math.log(0.78d) / Math.log(0.9d));
}
