/*
 * Context identified by a class descriptor, whose type is that class's default type.
 */
package app.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassifierContext(
    final override val classDescriptor: ClassDescriptor,
    outer: ClassifierContext?,
) : Context, ClassDescriptorHolder {

    /**
     * With no outer classifier given, the context counts as its own outer one.
     */
    private val outer = outer ?: this
    private val descriptor = classDescriptor

    override val type: SimpleType
        get() = classDescriptor.defaultType

    /**
     * Equality and hash use only the class descriptor, so two contexts for the same class match
     * whatever their outer.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassifierContext)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${type}}"
    }
}
