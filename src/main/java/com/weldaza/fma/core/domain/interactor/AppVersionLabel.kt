/*
 * Supplies a fixed version label string; execute simply forwards to invoke.
 */
package com.weldaza.fma.core.domain.interactor

import app.model2.Mapper

class AppVersionLabel : Mapper<Unit, String> {
    override fun invoke(params: Unit?): String {
        return "v7.2.1"
    }

    fun execute(): String = invoke(Unit)
}
