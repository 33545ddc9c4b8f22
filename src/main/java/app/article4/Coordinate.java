/*
 * Immutable pair of doubles with equality, hashing and a readable string form based on both
 * values, so instances can serve as map keys or be compared by content.
 */
package app.article4;

public final class Coordinate {

    public final double y;

    public final double x;

    /**
     * Arguments come in x, y order even though y is declared first.
     */
    public Coordinate(double x, double y) {
        super();
        this.x = x;
        this.y = y;
    }

    /**
     * Compares with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, unlike ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof Coordinate)) {
            return false;
        }
        else if (Double.compare(this.x, ((Coordinate) other).x) != 0) {
            return false;
        }
        else if (Double.compare(this.y, ((Coordinate) other).y) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Gives 31 * hash(x) + hash(y), consistent with equals.
     */
    @Override
    public final int hashCode() {
        return Double.hashCode(this.x) * 0x1F + Double.hashCode(this.y);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Coordinate(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(')');
        return sb.toString();
    }
}
