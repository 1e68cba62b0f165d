/*
 * Home screen UI states. States without data are singleton objects, so they are compared by
 * identity. Two data classes carry content: a promo group, or a barcode with its login state,
 * format and an optional location name.
 */
package state

import app.navigation.LoginState
import com.weldaza.fma.core.domain.WapPromoGroupEntity

/**
 * UI states, modeled as a sealed class hierarchy.
 */
sealed class HomeUiState {
    object Cleared : HomeUiState()
    object Dismissed : HomeUiState()
    object Refreshing : HomeUiState()
    object Pending : HomeUiState()
    object Offline: HomeUiState()
    object Failed: HomeUiState()
    object Empty: HomeUiState()
    object Idle: HomeUiState()

    data class WhatsHot(val promosGroup: WapPromoGroupEntity) : HomeUiState()
    /**
     * locationName defaults to null, so callers may leave it out.
     */
    data class UserBarcode(
        val userState: LoginState,
        val barcodeFormat: String,
        val locationName : String? = null
    ) : HomeUiState()
}
