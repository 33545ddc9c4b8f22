/*
 * Contract for turning a float input into a snapping offset.
 */
package app.misc;

public interface GridSnap {
    float snapToGrid(float positionalThreshold);
    float computeNearest(float positionalThreshold);
}
