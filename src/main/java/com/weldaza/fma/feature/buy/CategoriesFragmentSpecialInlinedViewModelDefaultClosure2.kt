package com.weldaza.fma.feature.buy

import android.content.ComponentCallbacks

class CategoriesFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qm.a_2?,
    private val owner: () -> gm.a_2,
    private val parameters: Function0<*>?
) : () -> BuyViewModel {
    override fun invoke(): BuyViewModel =
        org.koin.androidx.viewmodel.ext.android.a_2.a(
            callbacks,
            qualifier,
            BuyViewModel::class,
            owner,
            parameters
        )
}
