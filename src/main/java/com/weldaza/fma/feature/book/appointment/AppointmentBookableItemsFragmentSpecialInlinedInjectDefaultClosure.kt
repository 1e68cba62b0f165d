/*
 * Resolves AppointmentDetailV2Flag from the Koin container reached through the given callbacks,
 * forwarding the optional qualifier and parameter factory unchanged; each invoke does a new
 * lookup.
 */
package com.weldaza.fma.feature.book.appointment

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.book.domain.interactor.AppointmentDetailV2Flag

class AppointmentBookableItemsFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppointmentDetailV2Flag> {
    override fun invoke(): AppointmentDetailV2Flag {
        return callbacks.getKoin()
            .get(AppointmentDetailV2Flag::class, qualifier, parameters)
    }
}
