/*
 * Models navigation targets as a closed set of cases, each handing a title to the base class. Most
 * cases pass their name field, while UserBarcode uses its location name and also carries the login
 * state and barcode format.
 */
package app.navigation

import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.google.zxing.BarcodeFormat

sealed class Destination(val title: String) {
    /**
     * Carries no data and uses an empty title.
     */
    object NoDestination : Destination("")
    data class Notifications(val name: String): Destination(name)
    data class Perkville(val name: String): Destination(name)
    data class Settings(val name: String): Destination(name)
    data class UserBarcode(
        val userState: LoginState,
        val format: BarcodeFormat,
        val locationName: String
    ): Destination(locationName)
    data class WhatsHotItem(val name: String, val promosGroup: WapPromoGroupEntity): Destination(name)
    data class Reviews(val name: String): Destination(name)
    data class Buy(val name: String): Destination(name)
    data class LocationInfo(val name: String): Destination(name)
    data class SignOut(val name: String): Destination(name)
}
