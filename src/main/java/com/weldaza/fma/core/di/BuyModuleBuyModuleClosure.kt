/*
 * Registers the buy feature's Koin definitions on a module passed in by the caller. Shared
 * services are registered as singletons and screen state holders as view models. Two of the
 * services are Retrofit interfaces built here from bindings looked up under qualifiers, and the
 * rest of the definitions are handed off to separate definition objects.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.ServiceCategoryDao
import com.weldaza.fma.feature.buy.AddPaymentCardViewModel
import com.weldaza.fma.feature.buy.BuyViewModel
import com.weldaza.fma.feature.buy.PosCheckoutViewModel
import com.weldaza.fma.feature.buy.PosServicesViewModel
import com.weldaza.fma.feature.buy.ScaWebviewEnabled
import com.weldaza.fma.feature.buy.data.BillingInfoService
import com.weldaza.fma.feature.buy.data.PosCartService
import com.weldaza.fma.feature.buy.domain.interactor.GetCategories
import com.weldaza.fma.feature.buy.domain.interactor.GetCategoriesWithContracts
import com.weldaza.fma.views.viewmodels.ScreenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import repository.MembershipService
import retrofit2.Retrofit

/**
 * Koin definitions for the buy feature: shared singletons followed by per-request view model factories.
 */
internal object BuyModuleBuyModuleClosure : (Module) -> Unit {
    /**
     * Each call only records a definition, because Koin resolves a dependency when an instance is
     * requested, so the order of these calls does not set the order in which objects are built.
     */
    override fun invoke(module: Module) {
        module.single<ServiceCategoryDao>(definition = BuyModuleBuyModuleClosure1x1)
        module.single<MembershipService>(definition = BuyModuleBuyModuleClosure1x2)
        module.single<GetCategories>(definition = BuyModuleBuyModuleClosure1x3)
        module.single<GetCategoriesWithContracts>(definition = BuyModuleBuyModuleClosure1x4)
        module.single<ScaWebviewEnabled>(definition = BuyModuleBuyModuleClosure1x5)
        // Takes the shared Retrofit.Builder, sets the base URL bound under the REST API qualifier,
        // and uses the OkHttpClient bound under the authenticated qualifier, so calls through this
        // interface go out on that client.
        module.single<BillingInfoService> {
            get<Retrofit.Builder>()
                .baseUrl(get<HttpUrl>(qualifier = getRestApiKey()))
                .client(get<OkHttpClient>(qualifier = getOkHttpAuthenticatedKey()))
                .build()
                .create(BillingInfoService::class.java)
        }
        // Built the same way as BillingInfoService, so both interfaces share one base URL and one
        // client configuration.
        module.single<PosCartService> {
            get<Retrofit.Builder>()
                .baseUrl(get<HttpUrl>(qualifier = getRestApiKey()))
                .client(get<OkHttpClient>(qualifier = getOkHttpAuthenticatedKey()))
                .build()
                .create(PosCartService::class.java)
        }

        // Unlike the singletons above, a view model definition hands each ViewModelStoreOwner its
        // own instance.
        module.viewModel<AddPaymentCardViewModel>(definition = BuyModuleBuyModuleClosure1x6)
        module.viewModel<PosCheckoutViewModel>(definition = BuyModuleBuyModuleClosure1x7)
        module.viewModel<ScreenViewModel>(definition = BuyModuleBuyModuleClosure1x8)
        module.viewModel<PosServicesViewModel>(definition = BuyModuleBuyModuleClosure1x9)
        module.viewModel<BuyViewModel>(definition = BuyModuleBuyModuleClosure1x10)
    }
}
