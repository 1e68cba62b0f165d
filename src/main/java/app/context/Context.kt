package app.context

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A place in the code being analysed, with the type it stands for
 */
interface Context {
    val type: KotlinType
}
