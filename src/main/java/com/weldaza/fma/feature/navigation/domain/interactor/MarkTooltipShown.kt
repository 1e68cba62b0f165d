/*
 * Sets the tooltip-shown flag in the first-use store; the param is ignored and nothing is
 * returned.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.model2.Mapper
import storage.FtuStatusStore

class MarkTooltipShown(
    private val tooltipStorage: FtuStatusStore
) : Mapper<Unit, Unit> {
    override operator fun invoke(param: Unit?) {
        tooltipStorage.setTooltipShown(true)
    }
}
