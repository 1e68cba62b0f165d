/*
 * Exposes PaymentMethodDao by resolving BmaDatabase from the Koin scope and calling its
 * paymentMethodDao accessor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.PaymentMethodDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x8 : Function2<Scope, ParametersHolder, PaymentMethodDao> {
    /**
     * This needs a BmaDatabase definition in the scope; without one, Koin throws before the
     * accessor is reached.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = scope.get<BmaDatabase>().paymentMethodDao()
}
