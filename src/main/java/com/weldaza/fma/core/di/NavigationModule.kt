/*
 * Returns a new Koin module on each call, with NavigationModuleNavigationModuleClosure supplying
 * its declarations.
 */
package com.weldaza.fma.core.di

import org.koin.dsl.module

fun navigationModule() = module(moduleDeclaration = NavigationModuleNavigationModuleClosure)
