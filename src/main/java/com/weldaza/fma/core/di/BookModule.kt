/*
 * Builds the Koin module for booking, using BookModuleBookModuleClosure as its declaration block.
 */
package com.weldaza.fma.core.di

import org.koin.core.module.Module
import org.koin.dsl.module

fun bookModule(): Module = module(moduleDeclaration = BookModuleBookModuleClosure)
