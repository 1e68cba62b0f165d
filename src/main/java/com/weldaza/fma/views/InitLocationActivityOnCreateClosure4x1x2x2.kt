package com.weldaza.fma.views

import app.model2.WapLocationEntity

/** A studio was brought into focus on the map. */
internal class InitLocationActivityOnCreateClosure4x1x2x2(
    private val activity: InitLocationActivity,
) : (WapLocationEntity) -> Unit {
    override fun invoke(location: WapLocationEntity) {
        InitLocationActivity.viewModelOf(activity).selectLocation(location)
    }
}
