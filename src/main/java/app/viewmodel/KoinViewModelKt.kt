/*
 * Gets a ViewModel through Koin: builds the request from the owner's store and saved-state
 * registry, picks a factory from the root scope, and lets a ViewModelProvider on that store return
 * an existing instance or create one.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> Koin.koinViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?,
): T {
    // owner is called once, so store and registry come from the same owner.
    val viewModelOwner = owner()
    val viewModelParameters = ViewModelParameter(
        clazz = clazz,
        qualifier = qualifier,
        parameters = parameters,
        viewModelStoreOwner = viewModelOwner.storeOwner,
        registryOwner = viewModelOwner.stateRegistry,
    )
    val factory = scopeRegistry.rootScope.pickFactory(viewModelParameters)
    val provider = ViewModelProvider(viewModelOwner.storeOwner, factory)
    // The qualifier's value is the provider key, keeping qualified instances apart from the
    // default-keyed one in the same store.
    return if (qualifier != null) {
        provider.get(qualifier.value, clazz.java)
    } else {
        provider.get(clazz.java)
    }
}
