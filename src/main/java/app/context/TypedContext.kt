package app.context

import kotlin.reflect.jvm.internal.impl.types.d0_2

/**
 * Contexts which have a type attached to them
 */
interface TypedContext : Context {
    val receiverType: d0_2
}
