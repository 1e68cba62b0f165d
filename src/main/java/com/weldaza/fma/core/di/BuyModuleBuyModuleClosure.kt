package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.ServiceCategoryDao
import com.weldaza.fma.feature.buy.AddPaymentCardViewModel
import com.weldaza.fma.feature.buy.BuyViewModel
import com.weldaza.fma.feature.buy.PosCheckoutViewModel
import com.weldaza.fma.feature.buy.PosServicesViewModel
import com.weldaza.fma.feature.buy.ScaWebviewEnabled
import com.weldaza.fma.feature.buy.domain.interactor.GetCategories
import com.weldaza.fma.feature.buy.domain.interactor.GetCategoriesWithContracts
import com.weldaza.fma.views.viewmodels.ScreenViewModel
import org.koin.core.module.Module
import repository.MembershipService

/**
 * Koin definitions for the buy feature: shared singletons followed by per-request view model factories.
 */
internal object BuyModuleBuyModuleClosure : Module.() -> Unit {
    override fun invoke(module: Module) {
        module.single { ServiceCategoryDao(get()) }

        module.single<MembershipService> {
            MembershipService(
                membershipsGetMembershipMapper = get(),
                contractsGetContractMapper = get(),
                membershipsCategoryMapper = get(),
                pricingOptionMapper = get(),
                checkoutCartService = get(),
                cartGetCartMapper = get(),
                restrictedPricingOptionsMapper = get(),
                membershipsChangesService = get(),
                prepaidContractsService = get(),
                buyCategoryMapper = get(),
                workManager = get(),
            )
        }

        module.single { GetCategories(get()) }
        module.single { GetCategoriesWithContracts(get()) }
        module.single<ScaWebviewEnabled> { { false } }

        module.factory { AddPaymentCardViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        module.factory { PosCheckoutViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        module.factory { ScreenViewModel(get(), get(), get(), get(), get()) }
        module.factory { PosServicesViewModel(get(), get(), get()) }
        module.factory { BuyViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
