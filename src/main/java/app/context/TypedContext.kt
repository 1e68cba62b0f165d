package app.context

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Contexts which have a type attached to them
 */
interface TypedContext : Context {
    /**
     * Kept apart from the context's own type member declared on Context.
     */
    val receiverType: KotlinType
}
