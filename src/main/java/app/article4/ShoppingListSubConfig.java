/*
 * Immutable pair of boolean settings with equality, hashing and a readable string form based on
 * both values.
 */
package app.article4;

public final class ShoppingListSubConfig {

    public final boolean addBrandToItemName;

    public final boolean enabled;

    public ShoppingListSubConfig(boolean addBrandToItemName, boolean enabled) {
        super();
        this.addBrandToItemName = addBrandToItemName;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof ShoppingListSubConfig)) {
            return false;
        }
        else if (this.addBrandToItemName != ((ShoppingListSubConfig) other).addBrandToItemName) {
            return false;
        }
        else if (this.enabled != ((ShoppingListSubConfig) other).enabled) {
            return false;
        }
        return true;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so the four combinations hash to
     * 39392, 39398, 39578 and 39584, all distinct (e.g. true, true is 1231 * 31 + 1231).
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.addBrandToItemName) * 0x1F + Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShoppingListSubConfig(addBrandToItemName=");
        sb.append(this.addBrandToItemName);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(')');
        return sb.toString();
    }
}
