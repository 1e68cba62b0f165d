/*
 * Fills a Koin module with video bindings: ten interactor singletons, six video player singletons
 * and four view-model definitions, each built by its own definition object. The object is itself a
 * function taking the module, so it can be passed wherever a module configuration block is
 * expected.
 */
package com.weldaza.fma.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object VideoModuleVideoModuleClosure : (Module) -> Unit {

    /**
     * Each single binding yields one shared instance per Koin container, created lazily on its
     * first request.
     */
    override fun invoke(module: Module) {
        /*
         * Interactor beans
         */
        module.single(definition = VideoModuleVideoModuleClosure1x1)
        module.single(definition = VideoModuleVideoModuleClosure1x2)

        module.single(definition = VideoModuleVideoModuleClosure1x3)

        module.single(definition = VideoModuleVideoModuleClosure1x4)

        module.single(definition = VideoModuleVideoModuleClosure1x5)

        module.single(definition = VideoModuleVideoModuleClosure1x6)

        module.single(definition = VideoModuleVideoModuleClosure1x7)

        module.single(definition = VideoModuleVideoModuleClosure1x8)

        module.single(definition = VideoModuleVideoModuleClosure1x9)

        module.single(definition = VideoModuleVideoModuleClosure1x10)

        /*
         * Video Player
         */
        module.single(definition = VideoModuleVideoModuleClosure1x11)

        module.single(definition = VideoModuleVideoModuleClosure1x12)

        module.single(definition = VideoModuleVideoModuleClosure1x13)

        module.single(definition = VideoModuleVideoModuleClosure1x14)

        module.single(definition = VideoModuleVideoModuleClosure1x15)

        module.single(definition = VideoModuleVideoModuleClosure1x16)

        /*
         * View-Model beans
         */
        module.viewModel(definition = VideoModuleVideoModuleClosure1x17)

        // Unlike single, viewModel bindings are created through the Android ViewModel machinery,
        // so each owner keeps its own instance.
        module.viewModel(definition = VideoModuleVideoModuleClosure1x18)

        module.viewModel(definition = VideoModuleVideoModuleClosure1x19)

        module.viewModel(definition = VideoModuleVideoModuleClosure1x20)
    }
}
