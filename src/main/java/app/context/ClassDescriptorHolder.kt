/*
 * Exposes the class descriptor that a context is tied to.
 */
package app.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorHolder : Context {
    val classDescriptor: ClassDescriptor
}
