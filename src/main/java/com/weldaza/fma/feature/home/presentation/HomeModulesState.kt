package com.weldaza.fma.feature.home.presentation

sealed class HomeModulesState {
    data class HomeModules(val cause: Throwable) : HomeModulesState()
}
