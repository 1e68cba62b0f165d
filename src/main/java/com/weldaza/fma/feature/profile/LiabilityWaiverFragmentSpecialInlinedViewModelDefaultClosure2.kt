package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel

class LiabilityWaiverFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: ComponentCallbacks,
    private val qualifier: qm.a_2?,
    private val owner: () -> gm.a_2,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return org.koin.androidx.viewmodel.ext.android.a_2.a(
            fragment,
            qualifier,
            LiabilityWaiverViewModel::class,
            owner,
            parameters
        )
    }
}
