/*
 * Builds a new Koin module whose declaration block is VideoModuleVideoModuleClosure.
 */
package com.weldaza.fma.core.di

import org.koin.dsl.module

fun createVideoModule() = module(moduleDeclaration = VideoModuleVideoModuleClosure)
