package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoCategoriesViewModel
import com.weldaza.fma.feature.video.VideoCategoryViewModel
import com.weldaza.fma.feature.video.VideoDetailViewModel
import com.weldaza.fma.feature.video.VideoPlayerViewModel
import com.weldaza.fma.feature.video.domain.GetVideoDetails
import com.weldaza.fma.feature.video.domain.interactor.AlignedIntervalCalculator
import com.weldaza.fma.feature.video.domain.interactor.GetCategoryInformationAndVideosPagedList
import com.weldaza.fma.feature.video.domain.interactor.GetCategoryVideosPagedList
import com.weldaza.fma.feature.video.domain.interactor.GetLastKnownVideoState
import com.weldaza.fma.feature.video.domain.interactor.GetNewVideosCollection
import com.weldaza.fma.feature.video.domain.interactor.GetVideoCategory
import com.weldaza.fma.feature.video.domain.interactor.GetVideoCollectionPagedList
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerPositionFlow
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerStateFlow
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideoCollection
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideosInCategory
import com.weldaza.fma.feature.video.domain.interactor.SendVideoEvent
import com.weldaza.fma.feature.video.domain.interactor.TrackVideoEvents
import com.weldaza.fma.feature.video.domain.interactor.UpdateLastKnownVideoState
import com.weldaza.fma.feature.video.domain.interactor.UtcClock
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Instant
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object VideoModuleVideoModuleClosure : (Module) -> Unit {

    override fun invoke(module: Module) {
        /*
         * Interactor beans
         */
        module.single { GetLastKnownVideoState(get(), get()) }
        module.single { UpdateLastKnownVideoState(get()) }

        module.single { GetVideoDetails(get()) }

        module.single { ReloadVideoCollection(get()) }

        module.single { GetVideoCollectionPagedList(get()) }

        module.single { GetNewVideosCollection(get()) }

        module.single { GetVideoCategory(get()) }

        module.single { GetCategoryVideosPagedList(get()) }

        module.single { GetCategoryInformationAndVideosPagedList(get()) }

        module.single { ReloadVideosInCategory(get()) }

        /*
         * Video Player
         */
        module.single { AlignedIntervalCalculator(System::currentTimeMillis) }

        module.single { GetVideoPlayerStateFlow(get()) }

        module.single { GetVideoPlayerPositionFlow(get()) }

        module.single { SendVideoEvent(get(), get(), get()) }

        module.single { UtcClock { Instant.fromEpochMilliseconds(System.currentTimeMillis()) } }

        module.single { TrackVideoEvents(get(), get()) }

        /*
         * View-Model beans
         */
        module.viewModel { VideoCategoriesViewModel(get(), get()) }

        module.viewModel { VideoDetailViewModel(get(), get(), Dispatchers.Main, get(), get(), get()) }

        module.viewModel { VideoPlayerViewModel(get(), get(), Dispatchers.Main, get(), get(), get(), get()) }

        module.viewModel { VideoCategoryViewModel(get(), get(), get(), Dispatchers.Main, get(), get()) }
    }
}
