/*
 * Receiver context for a class, holding its receiver type, an optional scope and the enclosing
 * context; its string form shows the type and the class descriptor.
 */
package app.context

import app.scope.Scope
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val scope: Scope?,
    context: Context?,
) : ReceiverContext(receiverType, context), ScopedContext {

    override fun toString() = "$type: Ctx { $classDescriptor }"

}
