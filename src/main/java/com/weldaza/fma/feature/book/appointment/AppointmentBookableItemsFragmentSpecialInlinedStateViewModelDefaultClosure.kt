/*
 * Supplies an AppointmentBookableTimesViewModel for the fragment through Koin's getStateViewModel,
 * passing along the qualifier, the Bundle factory for saved state and the optional parameters.
 */
package com.weldaza.fma.feature.book.appointment

import org.koin.core.qualifier.Qualifier

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.AppointmentBookableTimesViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder

class AppointmentBookableItemsFragmentSpecialInlinedStateViewModelDefaultClosure(
    private val savedStateOwner: Fragment,
    private val qualifier: Qualifier?,
    private val state: () -> Bundle,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    /**
     * The result is typed only as ViewModel, so callers needing the concrete type must cast; the
     * state lambda is passed without being invoked here, leaving Koin to decide when the Bundle is
     * built.
     */
    override fun invoke(): ViewModel {
        return savedStateOwner.getStateViewModel(
            qualifier = qualifier,
            clazz = AppointmentBookableTimesViewModel::class,
            state = state,
            parameters = parameters
        )
    }
}
