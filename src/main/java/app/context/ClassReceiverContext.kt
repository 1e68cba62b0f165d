package app.context

import app.scope.Scope
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.d0_2

class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: d0_2,
    override val scope: Scope?,
    context: Context?,
) : ReceiverContext(receiverType, context), ScopedContext {

    override fun toString() = "$type: Ctx { $classDescriptor }"

}
