/*
 * Koin definition lambda supplying CalendarEventDataSource wherever a CalendarEventSource is
 * requested.
 */
package com.weldaza.fma.core.di

import calendar.CalendarEventSource
import app.calendar.CalendarEventDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [CalendarEventSource], built on the Android context's content resolver.
 */
internal object KoinModulesCoreModuleClosure1x50 : (Scope, ParametersHolder) -> CalendarEventSource {

    /**
     * androidContext() requires a context registered at Koin startup, and only its content
     * resolver is passed on.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarEventSource =
        CalendarEventDataSource(scope.androidContext().contentResolver)
}
