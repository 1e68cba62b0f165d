/*
 * Function type taking any number of untyped arguments, returning R.
 */
package app.function

import kotlin.Function
import kotlin.jvm.internal.FunctionBase

interface VarargFunction<R> : Function<R>, FunctionBase<R> {
    fun invoke(vararg args: Any?): R
}
