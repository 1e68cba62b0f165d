package com.weldaza.fma.core.di

import org.koin.dsl.module

fun navigationModule() = module {
	single(definition = NavigationModuleNavigationModuleClosure1x1)
	single(definition = NavigationModuleNavigationModuleClosure1x2)
	single(definition = NavigationModuleNavigationModuleClosure1x10)
	single(definition = NavigationModuleNavigationModuleClosure1x11)
	single(definition = NavigationModuleNavigationModuleClosure1x12)
	single(definition = NavigationModuleNavigationModuleClosure1x13)
	single(definition = NavigationModuleNavigationModuleClosure1x14)
	single(definition = NavigationModuleNavigationModuleClosure1x15)
	single(definition = NavigationModuleNavigationModuleClosure1x16)
	single(definition = NavigationModuleNavigationModuleClosure1x17)
	single(definition = NavigationModuleNavigationModuleClosure1x18)
	single(definition = NavigationModuleNavigationModuleClosure1x19)
}
