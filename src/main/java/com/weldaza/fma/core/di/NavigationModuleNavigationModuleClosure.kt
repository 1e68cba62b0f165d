/*
 * Registers the navigation and location-picking dependencies with a Koin module when this object
 * is invoked as a function on that module. Fifteen types are declared with single, so the
 * container builds each one at most once and shares it, and seven view models are declared with
 * viewModel, so each one is created for and kept with an Android ViewModel owner. Except for
 * GetLocationMode, each definition body is a separate object passed as the definition argument.
 * Koin resolves dependencies only when an instance is first requested, so the order of
 * declarations here does not decide what can be injected.
 */
package com.weldaza.fma.core.di

import app.counter.GetOwnerId
import com.google.android.libraries.places.api.net.PlacesClient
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
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocationsV2
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import com.weldaza.fma.views.fragments.dialogs.viewmodels.QuickPickerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import repository.FavoriteService
import repository.GlobalSettingsService

// Declarations of the navigation module: use cases and repositories as singletons, then the view models.
internal object NavigationModuleNavigationModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The module becomes the receiver, so the unqualified single and viewModel calls below add
        // definitions to the passed-in module.
        with(module) {
            // The type argument is the key for lookups, so injection sites must ask for exactly
            // this type and not a supertype.
            single<GetSubscriberClientHasRequiredInfo>(definition = NavigationModuleNavigationModuleClosure1x3)
            single<FavoriteWapLocationDao>(definition = NavigationModuleNavigationModuleClosure1x4)
            single<FavoriteService>(definition = NavigationModuleNavigationModuleClosure1x5)
            single<UpdateLocationFavoriteStatus>(definition = NavigationModuleNavigationModuleClosure1x6)
            single<GetWapLocations>(definition = NavigationModuleNavigationModuleClosure1x7)
            single<GetWapLocationsV2>(definition = NavigationModuleNavigationModuleClosure1x8)
            // Both get calls run only when GetLocationMode is first requested. GetOwnerId and
            // GlobalSettingsService must be declared in a module loaded into the same Koin
            // application, or that first request fails.
            single<GetLocationMode> { GetLocationMode(get<GetOwnerId>(), get<GlobalSettingsService>()) }
            single<GetMasterLocationId>(definition = NavigationModuleNavigationModuleClosure1x12)
            single<GetMoreTabItems>(definition = NavigationModuleNavigationModuleClosure1x13)
            single<GetMoreUserState>(definition = NavigationModuleNavigationModuleClosure1x14)
            single<GetQuickPickerLocations>(definition = NavigationModuleNavigationModuleClosure1x15)
            single<GetSelectedSubscriberClientState>(definition = NavigationModuleNavigationModuleClosure1x16)
            single<SelectGym>(definition = NavigationModuleNavigationModuleClosure1x17)
            // Declared as a singleton, so every consumer receives the same PlacesClient instance.
            single<PlacesClient>(definition = NavigationModuleNavigationModuleClosure1x18)
            single<IsV2LocationSelectionEnabledInteractor>(definition = NavigationModuleNavigationModuleClosure1x19)
            // View model definitions start here; unlike the singletons above, each ViewModel owner
            // gets its own instance.
            viewModel<QuickPickerViewModel>(definition = NavigationModuleNavigationModuleClosure1x20)
            viewModel<LocationPickerViewModel>(definition = NavigationModuleNavigationModuleClosure1x21)
            viewModel<LocationPickerV2ViewModel>(definition = NavigationModuleNavigationModuleClosure1x22)
            viewModel<LocationQuickPickerViewModel>(definition = NavigationModuleNavigationModuleClosure1x23)
            viewModel<MoreViewModel>(definition = NavigationModuleNavigationModuleClosure1x24)
            viewModel<BottomNavigationViewModel>(definition = NavigationModuleNavigationModuleClosure1x25)
            viewModel<NavigationViewModel>(definition = NavigationModuleNavigationModuleClosure1x26)
        }
    }
}
