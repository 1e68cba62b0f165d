/*
 * Koin factory for the GetSubscriberTabs interactor. Its three constructor arguments are each
 * resolved from the scope by the type of their parameter position.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetSubscriberTabs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x5 : Function2<Scope, ParametersHolder, GetSubscriberTabs> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetSubscriberTabs {
        return GetSubscriberTabs(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
