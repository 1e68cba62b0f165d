package app.module

import app.dsl.ModuleDsl

inline fun createModule(
    createdAtStart: Boolean = false,
    moduleDeclaration: ModuleDsl.() -> Unit,
): ModuleDsl {
    return ModuleDsl(createdAtStart).apply(moduleDeclaration)
}
