/*
 * Binds PromoService to PromoRepositoryImpl with two scope-resolved arguments; consumers asking
 * for PromoService see only the interface type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.PromoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.PromoService

internal object HomeModuleHomeModuleClosure1x5 : (Scope, ParametersHolder) -> PromoService {
    override fun invoke(p1: Scope, p2: ParametersHolder): PromoService {
        return PromoRepositoryImpl(p1.get(), p1.get())
    }
}
