/*
 * Forwards each promo group, null included, unchanged to the view model's promoGroupEventSource by
 * posting it there.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.core.domain.WapPromoGroupEntity

internal class HomeViewModelLoadModulesClosure4x2x1(
    private val model: HomeViewModel,
) : (WapPromoGroupEntity?) -> Unit {
    override fun invoke(value: WapPromoGroupEntity?) {
        model.promoGroupEventSource.postValue(value)
    }
}
