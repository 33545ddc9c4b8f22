/*
 * A function object that reports whether a value parameter descriptor declares a default value, so
 * it can serve as a predicate.
 */
package util.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

object DeclaresDefaultValueReference : (ValueParameterDescriptor) -> Boolean {

    override fun invoke(descriptor: ValueParameterDescriptor): Boolean {
        return descriptor.declaresDefaultValue()
    }
}
