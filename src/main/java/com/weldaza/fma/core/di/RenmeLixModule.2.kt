/*
 * Builds a Koin module that registers thirteen singleton definitions, each supplied by a named
 * function object instead of an inline lambda. A definition resolves its own dependencies only
 * when it is first requested, so the order of the single calls below does not limit which one may
 * depend on which.
 */
package com.weldaza.fma.core.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each call builds a fresh Module value, which the caller then loads into Koin.
 */
fun renmeLixModule(): Module = module {
    // No qualifier is given, so each definition is keyed only by its closure's return type.
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x1)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x2)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x10)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x11)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x12)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x13)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x14)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x15)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x16)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x17)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x18)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x19)
    single(definition = RenmeLixModuleRenmeLixModuleClosure1x20)
}
