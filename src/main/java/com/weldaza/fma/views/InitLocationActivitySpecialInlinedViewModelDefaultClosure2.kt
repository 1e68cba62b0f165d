package com.weldaza.fma.views

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationPickerV2ViewModel
import qm.a_2

class InitLocationActivitySpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val owner: () -> gm.a_2,
    private val parameters: Function0<*>?
) : () -> ViewModel {

    override operator fun invoke(): ViewModel {
        return org.koin.androidx.viewmodel.ext.android.a_2.a(
            callbacks,
            qualifier,
            LocationPickerV2ViewModel::class,
            owner,
            parameters
        )
    }
}
