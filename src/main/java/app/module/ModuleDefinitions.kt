package app.module

import kotlin.reflect.KClass
import org.koin.dsl.bind
import org.koin.core.module.Module as ModuleDsl
import org.koin.core.instance.InstanceFactory

/**
 * Registers current definition as type = class
 * That is it alias current type of enclose scope
 */
fun Pair<ModuleDsl, InstanceFactory<*>>.registerDefinition(clazz: KClass<*>): Pair<ModuleDsl, InstanceFactory<*>> =
    bind(clazz)
