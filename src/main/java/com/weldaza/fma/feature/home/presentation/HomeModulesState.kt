/*
 * Home module state, where Error carries the Throwable that caused a failure.
 */
package com.weldaza.fma.feature.home.presentation

sealed class HomeModulesState {
    data class Error(val cause: Throwable) : HomeModulesState()
}
