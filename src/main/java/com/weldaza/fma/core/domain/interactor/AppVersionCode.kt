/*
 * Supplies a fixed numeric version code; execute calls invoke with Unit.
 */
package com.weldaza.fma.core.domain.interactor

import app.model2.Mapper

class AppVersionCode : Mapper<Unit, Long> {
    override fun invoke(params: Unit?): Long {
        return 720100L
    }

    fun execute(): Long = invoke(Unit)
}
