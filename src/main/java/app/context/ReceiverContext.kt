package app.context

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Context of a receiver of type [receiverType], nested in [parent]
 */
open class ReceiverContext(
    final override val receiverType: KotlinType,
    val parent: Context?,
) : TypedContext {
    override val type: KotlinType
        get() = receiverType
}
