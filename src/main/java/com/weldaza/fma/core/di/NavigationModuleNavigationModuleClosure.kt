package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.FavoriteWapLocationDao
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationPickerV2ViewModel
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationPickerViewModel
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.weldaza.fma.feature.navigation.BottomNavigationViewModel
import com.weldaza.fma.feature.navigation.MoreViewModel
import com.weldaza.fma.feature.navigation.NavigationViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetMasterLocationId
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreTabItems
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreUserState
import com.weldaza.fma.feature.navigation.domain.interactor.GetQuickPickerLocations
import com.weldaza.fma.feature.navigation.domain.interactor.GetSelectedSubscriberClientState
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocationsV2
import com.weldaza.fma.feature.navigation.domain.interactor.NavigationInteractorA
import com.weldaza.fma.feature.navigation.domain.interactor.NavigationInteractorB
import com.weldaza.fma.feature.navigation.domain.interactor.NavigationInteractorC
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import com.weldaza.fma.views.fragments.dialogs.viewmodels.QuickPickerViewModel
import com.google.android.libraries.places.api.net.PlacesClient
import navigation.NavigationDependencyP
import navigation.NavigationDependencyR
import org.koin.core.module.Module
import repository.FavoriteService

// Declarations of the navigation module: singletons first, then view models as factories.
internal object NavigationModuleNavigationModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single<NavigationDependencyP> {
                NavigationDependencyP(
                    GetSubscriberClientHasRequiredInfo(get()),
                    GetLocationMode(get(), get())
                )
            }
            single<NavigationDependencyR> {
                NavigationDependencyR(
                    get(),
                    GetSubscriberClientHasRequiredInfo(get()),
                    get()
                )
            }
            single<GetSubscriberClientHasRequiredInfo> {
                GetSubscriberClientHasRequiredInfo(get())
            }
            single<FavoriteWapLocationDao> {
                get<WeldaZaDatabase>().favoriteWapLocationDao()
            }
            single<FavoriteService> {
                FavoriteService(
                    siteRepository = get(),
                    favoriteWapLocationDao = get()
                )
            }
            single<UpdateLocationFavoriteStatus> {
                UpdateLocationFavoriteStatus(get(), get(), get())
            }
            single<NavigationInteractorC> {
                NavigationInteractorC(
                    getLocationMode = get(),
                    getSubscriberClientHasRequiredInfo = GetSubscriberClientHasRequiredInfo(get()),
                    getSelectedSubscriberClientState = get()
                )
            }
            single<GetWapLocationsV2> {
                GetWapLocationsV2(
                    siteRepository = get(),
                    favoriteService = get()
                )
            }
            single<GetLocationMode> { GetLocationMode(get(), get()) }

            single<NavigationInteractorB> {
                NavigationInteractorB(
                    getSelectedSubscriberClientState = get(),
                    getSubscriberClientHasRequiredInfo = GetSubscriberClientHasRequiredInfo(get()),
                    getLocationMode = get(),
                    getWapLocationsV2 = get(),
                )
            }

            single<NavigationInteractorA> {
                NavigationInteractorA(
                    getSelectedSubscriberClientState = get(),
                    getSubscriberClientHasRequiredInfo = GetSubscriberClientHasRequiredInfo(get()),
                    getLocationMode = get(),
                )
            }

            single<GetMasterLocationId> {
                GetMasterLocationId(
                    siteRepository = get(),
                    clientRepository = get(),
                    getLocationMode = get()
                )
            }
            single<GetMoreTabItems> {
                GetMoreTabItems(
                    settings = get(),
                    getHasValidSubscriberClientV2 = get(),
                    getSiteInformationCodableAndroid = get(),
                    favoriteService = get()
                )
            }
            single<GetMoreUserState> {
                GetMoreUserState(
                    selectedSubscriberClientState = get(),
                    countProvider = get()
                )
            }
            single<GetQuickPickerLocations> {
                GetQuickPickerLocations(
                    getWapLocationsV2 = get(),
                    siteRepository = get(),
                    settings = get(),
                    getSubscriberClientHasRequiredInfo = GetSubscriberClientHasRequiredInfo(get())
                )
            }
            single<GetSelectedSubscriberClientState> {
                GetSelectedSubscriberClientState(
                    selectSubscriberClient = get(),
                    siteRepository = get(),
                    clientRepository = get(),
                    errorReporter = get(),
                    getLocationMode = get()
                )
            }
            single<SelectGym> {
                SelectGym(
                    getSelectedSubscriberClientState = get(),
                    getLocationMode = get(),
                )
            }

            single<PlacesClient> {
                com.google.android.libraries.places.api.Places.createClient(get())
            }
            single<IsV2LocationSelectionEnabledInteractor> {
                IsV2LocationSelectionEnabledInteractor(siteRepository = get())
            }

            factory<QuickPickerViewModel> {
                QuickPickerViewModel(
                    getQuickPickerLocations = get(),
                    getSiteInformationCodableAndroid = get(),
                    selectGym = get()
                )
            }

            factory<LocationPickerViewModel> {
                LocationPickerViewModel(
                    getSelectedLocationMasterId = get(),
                    siteRepository = get(),
                    clientRepository = get(),
                    getLocationMode = get(),
                    getWapLocationsV2 = get(),
                    giftCardRepository = get(),
                )
            }
            factory<LocationPickerV2ViewModel> {
                LocationPickerV2ViewModel(
                    getSelectedLocationMasterId = get(),
                    siteRepository = get(),
                    clientRepository = get(),
                    getWapLocationsV2 = get(),
                    giftCardRepository = get(),
                )
            }
            factory<LocationQuickPickerViewModel> {
                LocationQuickPickerViewModel(
                    getQuickPickerLocations = get(),
                    selectGym = get(),
                    clientRepository = get()
                )
            }
            factory {
                MoreViewModel(
                    selectedSubscriberClientState = get(),
                    getMoreTabItems = get(),
                    getMoreUserState = get(),
                    context = get(),
                    giftCardHelper = get(),
                )
            }
            factory {
                BottomNavigationViewModel(
                    selectGym = get(),
                )
            }
            factory {
                NavigationViewModel(
                    siteRepository = get(),
                    favoriteService = get(),
                    context = get(),
                )
            }
        }
    }
}
