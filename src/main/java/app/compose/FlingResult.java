/*
 * Immutable pair of a distance coefficient and a velocity coefficient with value equality, hashing
 * and a readable toString.
 */
package app.compose;

import app.strings.HashCombiner;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float f, float f2) {
        this.distanceCoefficient = f;
        this.velocityCoefficient = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) obj;
        // Both floats are compared with Float.compare, so NaN equals NaN and -0.0f differs from
        // 0.0f.
        return Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) == 0 && Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0;
    }

    @Override
    public final int hashCode() {
        // hash = 31 * hash(distance) + hash(velocity); for example distance 0f and velocity 1f
        // give 0 + 1065353216 = 1065353216, since Float.hashCode returns the raw float bits.
        return Float.hashCode(this.velocityCoefficient) + (Float.hashCode(this.distanceCoefficient) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        return HashCombiner.closeWith(sb, this.velocityCoefficient, ')');
    }
}
