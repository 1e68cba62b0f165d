/*
 * Models an operation's result as empty or as an error exposing its throwable.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

sealed class Outcome {
    object Empty : Outcome()
    data class Error(val error: Throwable) : Outcome()
}
