package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetCategoryInformationAndVideosPagedList
import com.weldaza.fma.feature.video.domain.interactor.GetNewVideosCollection
import com.weldaza.fma.feature.video.domain.interactor.GetVideoCollectionPagedList
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideoCollection
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun createVideoModule() = module {

    //region Use Cases
    single { GetVideoCollectionPagedList(get(), get(), get()) }
    single { GetCategoryInformationAndVideosPagedList(get(), get(), get()) }
    single { ReloadVideoCollection(get()) }
    single(definition = VideoModuleVideoModuleClosure1x3)
    single(definition = VideoModuleVideoModuleClosure1x10)
    single(definition = VideoModuleVideoModuleClosure1x2)
    single(definition = VideoModuleVideoModuleClosure1x1)
    single(definition = VideoModuleVideoModuleClosure1x16)
    single(definition = VideoModuleVideoModuleClosure1x14)
    single(definition = VideoModuleVideoModuleClosure1x12)
    single(definition = VideoModuleVideoModuleClosure1x15)
    single(definition = VideoModuleVideoModuleClosure1x13)
    single(definition = VideoModuleVideoModuleClosure1x11)
    single { GetNewVideosCollection(get(), get(), get()) }
    //endregion

    //region ViewModels
    viewModel(definition = VideoModuleVideoModuleClosure1x17)
    viewModel(definition = VideoModuleVideoModuleClosure1x20)
    viewModel(definition = VideoModuleVideoModuleClosure1x18)
    viewModel(definition = VideoModuleVideoModuleClosure1x19)
    //endregion
}
