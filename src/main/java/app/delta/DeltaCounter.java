/*
 * Mutable int holder whose equality and hash depend on count alone, so two instances with the same
 * count are equal; because count is public, a hash taken before changing it stops matching
 * afterwards.
 */
package app.delta;

import text.Strings;

/**
 * Mutable holder for a count.
 */
public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter other = (DeltaCounter) o;
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return Strings.appendAndClose(new StringBuilder("DeltaCounter(count="), count, ')');
    }
}
