/*
 * Koin definition that satisfies CalendarGateway with a ReminderPreferenceStore. The store is
 * built from the Android context and the SharedPreferences under the user-preferences qualifier.
 * That qualifier is required because coreModule registers no unqualified SharedPreferences.
 */
package com.weldaza.fma.core.di

import android.content.SharedPreferences
import app.reminder.ReminderPreferenceStore
import calendar.CalendarGateway
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x19 : (Scope, ParametersHolder) -> CalendarGateway {
    override fun invoke(p1: Scope, p2: ParametersHolder): CalendarGateway = ReminderPreferenceStore(
        context = p1.androidContext(),
        preferences = p1.get<SharedPreferences>(qualifier = getUserPreferencesKey())
    )
}
