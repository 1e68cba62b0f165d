/*
 * The data classes carry the picked catalog item or the profile check result for the screen to act
 * on. The objects carry no data and exist once each. Because the class is sealed, a when over it
 * can cover every case exhaustively.
 */
package buy

import app.profile.AllowCreateSubscriberClientProfileResult
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer

/** What the services screen does after the user picked an item. */
sealed class PosServicesAction {
    data class Checkout(val item: CatalogItemOrPackageContainer) : PosServicesAction()

    data class ContractDetails(val item: CatalogItemOrPackageContainer) : PosServicesAction()

    data class CheckoutWithPayment(val item: CatalogItemOrPackageContainer) : PosServicesAction()

    object MissingRequiredFields : PosServicesAction()

    data class CompleteProfile(val result: AllowCreateSubscriberClientProfileResult) : PosServicesAction()

    object MissingBillingInfo : PosServicesAction()

    object ShowError : PosServicesAction()
}
