/*
 * Wraps a reflective Type as a map key: the constructor rejects null, normalizes the type, and
 * caches its raw class and hash, while equality and text come from ArticleListKt helpers.
 */
package app.typeref;

import java.lang.reflect.Type;
import java.util.Objects;

import util.ArticleListKt;

public final class TypeKey {

    public final Type type;
    public final Class rawType;
    public final int hash;

    public TypeKey(Type type) {
        Objects.requireNonNull(type);
        type = ArticleListKt.normalizeType(type);

        this.type = type;
        this.rawType = ArticleListKt.rawTypeOf(type);
        // The hash is taken once from the normalized type; types that typesEqual treats as equal
        // must have equal hashCode() values, or hashed lookups miss.
        this.hash = type.hashCode();
    }

    @Override public boolean equals(Object o) {
        return o instanceof TypeKey && ArticleListKt.typesEqual(type, ((TypeKey) o).type);
    }

    @Override public int hashCode() {
        return hash;
    }

    @Override public String toString() {
        return ArticleListKt.typeToString(type);
    }
}
