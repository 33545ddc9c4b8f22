/*
 * Prepares a Java8ParameterNamesLoader$Cache for reading parameter names by reflection. loadCache
 * looks for a public no-argument getParameters method on the member's runtime class. Without one
 * it returns a cache of two nulls; otherwise it loads java.lang.reflect.Parameter via loadClass on
 * ReflectClassUtilKt.d(cls) and pairs getParameters with Parameter.getName.
 */
package app.reflect;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java8ParameterNamesLoader$Cache;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public final class ParameterNamesReader {
    public static Java8ParameterNamesLoader$Cache cache;
    public static final ParameterNamesReader instance = new ParameterNamesReader();

    public static Java8ParameterNamesLoader$Cache loadCache(Member member) throws ClassNotFoundException, NoSuchMethodException {
        Method method;
        Class<?> cls = member.getClass();
        try {
            // Only this lookup's NoSuchMethodException is caught; a failure loading Parameter or
            // finding getName propagates to the caller.
            method = cls.getMethod("getParameters", new Class[0]);
        } catch (NoSuchMethodException unused) {
            method = null;
        }
        if (method == null) {
            return new Java8ParameterNamesLoader$Cache(null, null);
        }
        Class<?> loadClass = ReflectClassUtilKt.d(cls).loadClass("java.lang.reflect.Parameter");
        return new Java8ParameterNamesLoader$Cache(method, loadClass.getMethod("getName", new Class[0]));
    }
}
