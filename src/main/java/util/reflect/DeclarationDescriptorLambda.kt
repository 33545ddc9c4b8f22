/*
 * A function object that maps a declaration descriptor to the result of its h_3 call, which may be
 * null.
 */
package util.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object DeclarationDescriptorLambda : (DeclarationDescriptor) -> DeclarationDescriptor? {

    override fun invoke(descriptor: DeclarationDescriptor): DeclarationDescriptor? {
        return descriptor.h_3()
    }
}
