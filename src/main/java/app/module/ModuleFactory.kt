/*
 * Builds a Koin module by applying the declaration block to a new module instance.
 */
package app.module

import org.koin.core.module.Module as ModuleDsl

inline fun createModule(
    createdAtStart: Boolean = false,
    moduleDeclaration: ModuleDsl.() -> Unit,
): ModuleDsl {
    return ModuleDsl(createdAtStart).apply(moduleDeclaration)
}
