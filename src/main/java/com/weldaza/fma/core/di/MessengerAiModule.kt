package com.weldaza.fma.core.di

import com.weldaza.fma.feature.messengerai.MessengerAiViewModel
import com.weldaza.fma.feature.messengerai.domain.interactor.GetMessengerAiSnippet
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin bindings for the Messenger AI feature; a new module is built on each call. */
fun messengerAiModule(): Module =
        module {
            // Domain — singleton built from the gym settings interactor.
            single { GetMessengerAiSnippet(get<GetGymSettings>()) }

            // Presentation — factory, a new view model per request.
            viewModel { MessengerAiViewModel(get<GetMessengerAiSnippet>()) }
        }
