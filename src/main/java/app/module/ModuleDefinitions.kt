package app.module

import kotlin.reflect.KClass
import app.definition.BeanKeyBuilder
import app.dsl.ModuleDsl
import org.koin.core.instance.InstanceFactory

/**
 * Registers current definition as type = class
 * That is it alias current type of enclose scope
 */
fun Pair<ModuleDsl, InstanceFactory<*>>.registerDefinition(clazz: KClass<*>): Pair<ModuleDsl, InstanceFactory<*>> {
    second.beanDefinition.secondaryTypes += clazz

    // Map factory also to secondary type , not only primary type
    // and link the factory to a key
    val secondaryTypeKey =
        BeanKeyBuilder.key(clazz, second.beanDefinition.qualifier, second.beanDefinition.scopeQualifier)
    first.saveMapping(secondaryTypeKey, second, true)

    return this
}
