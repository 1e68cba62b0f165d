/*
 * A function object that does nothing when invoked and returns Unit.
 */
package com.weldaza.fma.feature.messengerai

internal object MessengerAiActivityMessengerClosure1x1x1x1 : () -> Unit {
    override fun invoke() = Unit
}
