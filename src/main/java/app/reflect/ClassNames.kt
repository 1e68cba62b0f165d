/*
 * Caches the JVM class name per class; a cache miss, or any call to loadClassName, stores the name
 * anew.
 */
package app.reflect

import kotlin.reflect.KClass

private val nameCache = mutableMapOf<KClass<*>, String>()

fun KClass<*>.loadClassName(): String {
    val name = this.java.name
    nameCache[this] = name
    return name
}

fun KClass<*>.classNameOf(): String = nameCache[this] ?: loadClassName()
