package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.a
import org.koin.core.parameter.ParametersHolder

public class ProfileMetricsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qm.a?,
    private val owner: Function0<gm.a>,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel =
        callbacks.a(
            qualifier,
            ProfileMetricsViewModel::class,
            owner,
            parameters,
        )
}
