/*
 * Receiver context tied to any declaration descriptor, holding the receiver type, an optional
 * scope and the enclosing context handed to the superclass.
 */
package app.context

import app.scope.Scope
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationReceiverContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val scope: Scope?,
    context: Context?,
) : ReceiverContext(receiverType, context), ScopedContext {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }

}
