/*
 * Koin module for reviews: the five interactors are singletons shared by every injection, while
 * the two view models are created per owner through Koin's viewModel factory.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.domain.interactor.ReportReviewAbuse
import com.weldaza.fma.feature.reviews.domain.interactor.GetReview
import com.weldaza.fma.feature.reviews.domain.interactor.GetUserRelationToReview
import com.weldaza.fma.feature.reviews.domain.interactor.ReviewVoteDown
import com.weldaza.fma.feature.reviews.domain.interactor.ReviewVoteUp
import com.weldaza.fma.feature.reviews.presentation.ReviewDetailsViewModel
import com.weldaza.fma.feature.reviews.presentation.ReviewHeaderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun reviewsModule(): Module = module {
    single { GetReview(get()) }
    single { GetUserRelationToReview(get()) }
    single { ReviewVoteUp(get()) }
    single { ReviewVoteDown(get()) }
    single { ReportReviewAbuse(get(), get(), get(), get()) }

    // The five get() calls are resolved by type, so each parameter type needs a binding in a
    // loaded module or creation fails at runtime.
    viewModel { ReviewDetailsViewModel(get(), get(), get(), get(), get()) }
    viewModel { ReviewHeaderViewModel() }
}
