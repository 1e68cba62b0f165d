/*
 * Builds the Koin module that wires the home feature: a cache, two repositories bound to their
 * service interfaces, three interactors and two view models. Each definition hands construction to
 * a function object in this package, which fills constructor arguments from the requesting scope
 * by type. Koin resolves these lazily on first request, so the order of declarations here does not
 * fix construction order.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.HomeModuleCache
import com.weldaza.fma.core.data.cache.PromoDao
import com.weldaza.fma.feature.home.domain.interactor.GetHomeModules
import com.weldaza.fma.feature.home.domain.interactor.GetPromoGroups
import com.weldaza.fma.feature.home.domain.interactor.GetPromos
import com.weldaza.fma.feature.home.presentation.viewmodel.HomeViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.PromosPagerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.GymService
import repository.PromoService

fun homeModule() = module {
    // single keeps one instance per Koin container, so every consumer of HomeModuleCache shares
    // the same object and its contents.
    single<HomeModuleCache>(definition = HomeModuleHomeModuleClosure1x1)
    single<GymService>(definition = HomeModuleHomeModuleClosure1x2)
    single<GetHomeModules>(definition = HomeModuleHomeModuleClosure1x3)
    single<PromoDao>(definition = HomeModuleHomeModuleClosure1x4)
    single<PromoService>(definition = HomeModuleHomeModuleClosure1x5)
    single<GetPromos>(definition = HomeModuleHomeModuleClosure1x6)
    single<GetPromoGroups>(definition = HomeModuleHomeModuleClosure1x7)
    // viewModel definitions yield a fresh instance per owner, which the Android ViewModel store
    // then retains across configuration changes.
    viewModel<PromosPagerViewModel>(definition = HomeModuleHomeModuleClosure1x8)
    viewModel<HomeViewModel>(definition = HomeModuleHomeModuleClosure1x9)
}
