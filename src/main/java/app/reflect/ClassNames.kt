package app.reflect

import kotlin.reflect.KClass
import vm.ClassNameRegistry

private val nameCache = ClassNameRegistry.instance.cache()

fun KClass<*>.loadClassName(): String {
    val name = ClassNameRegistry.instance.load(this)
    nameCache[this] = name
    return name
}

fun KClass<*>.classNameOf(): String = nameCache[this] ?: loadClassName()
