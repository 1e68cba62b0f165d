package com.weldaza.fma.feature.book.appointment

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.book.domain.interactor.AppointmentDetailV2Flag

class AppointmentBookableItemsFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qm.a_2?,
    private val parameters: Function0<*>?
) : Function0<AppointmentDetailV2Flag> {
    override fun invoke(): AppointmentDetailV2Flag {
        return em.a_2.a(callbacks)
            .g(AppointmentDetailV2Flag::class, qualifier, parameters)
    }
}
