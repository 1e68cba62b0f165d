/*
 * Supplies a fixed version number string, ignoring its nullable Unit parameter.
 */
package com.weldaza.fma.core.domain.interactor

import app.model2.Mapper

class AppVersionNumber : Mapper<Unit, String> {
    override fun invoke(params: Unit?): String {
        return "7.2.1"
    }
}
