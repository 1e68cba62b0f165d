package app.viewmodel

import androidx.lifecycle.ViewModel
import app.owner.ViewModelOwner
import app.qualifier.Qualifier
import app.resolver.resolveViewModel
import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder

fun <T : ViewModel> Koin.koinViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?,
): T =
    g().d().resolveViewModel(qualifier, owner, clazz, parameters = parameters)
