/*
 * Supplies KotlinTypeChecker's TypeConstructorEquality by comparing two type constructors with
 * their own equals. Before comparing, it rejects a null argument with IllegalArgumentException.
 */
package app.velsaria;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

public final class TypeConstructorEqualityChecker implements KotlinTypeChecker.TypeConstructorEquality {
    public TypeConstructorEqualityChecker() {
        super();
    }

    public static void throwIllegalArgument(int argIndex) {
        Object[] objArr = new Object[3];
        String className = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        if(argIndex != 1) {
            objArr[0] = "a";
        }
        else {
            objArr[0] = "b";
        }

        objArr[1] = className;
        objArr[2] = "equals";
        String message = String.format("Argument for @NotNull parameter \'%s\' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(message);
    }

    @Override
    public final boolean equals(TypeConstructor typeConstructor1, TypeConstructor typeConstructor2) {
        if(typeConstructor1 == null) {
            TypeConstructorEqualityChecker.throwIllegalArgument(0);
        }

        if(typeConstructor2 == null) {
            TypeConstructorEqualityChecker.throwIllegalArgument(1);
        }

        // The result comes from the first argument's equals, so it holds only as far as that
        // class's equals is symmetric.
        return typeConstructor1.equals(typeConstructor2);
    }
}
