package app.context

import app.scope.Scope
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.types.d0_2

class DeclarationReceiverContext(
    val declarationDescriptor: a_2,
    receiverType: d0_2,
    override val scope: Scope?,
    context: Context?,
) : ReceiverContext(receiverType, context), ScopedContext {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }

}
