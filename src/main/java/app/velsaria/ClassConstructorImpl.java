/*
 * Declares a final concrete subclass of ClassConstructorDescriptorImpl from Kotlin reflection
 * whose only member is a constructor passing its arguments upward.
 */
package app.velsaria;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl;

public final class ClassConstructorImpl extends ClassConstructorDescriptorImpl {
    /**
     * The six arguments go to the superclass unchanged and in order; name fills the
     * ClassDescriptor slot and source the ConstructorDescriptor slot.
     */
    public ClassConstructorImpl(ClassDescriptor name, ConstructorDescriptor source, Annotations annotations, boolean isPrimary, CallableMemberDescriptor.Kind kind, SourceElement sourceElement) {
        super(name, source, annotations, isPrimary, kind, sourceElement);
    }
}
