/*
 * Maps each home screen state to the navigation destination it stands for: states carrying data
 * pass their fields into the destination, while the remaining object states map one-to-one to
 * titled menu destinations.
 */
package app.navigation2

import android.content.Context
import app.convert.toBarcodeFormat
import app.navigation.Destination
import com.weldaza.properrideshop.R
import state.HomeUiState

/**
 * The when is used as an expression without else, so it must cover every state; adding a
 * HomeUiState variant needs a branch here, and titles need a Context to read string resources.
 */
fun HomeUiState.toMenuItem(context: Context): Destination =
    when (this) {
        // Cleared maps to NoDestination, which carries no title.
        HomeUiState.Cleared -> Destination.NoDestination
        is HomeUiState.UserBarcode -> Destination.UserBarcode(
            userState = userState,
            format = barcodeFormat.toBarcodeFormat(),
            locationName = locationName ?: "",
        )
        is HomeUiState.WhatsHot -> Destination.WhatsHotItem(
            name = promosGroup.name,
            promosGroup = promosGroup,
        )
        HomeUiState.Idle -> Destination.Buy(context.getString(R.string.navigation_tab_buy))
        HomeUiState.Offline -> Destination.Perkville(context.getString(R.string.menu_perkville))
        HomeUiState.Pending -> Destination.Reviews(context.getString(R.string.menu_reviews))
        HomeUiState.Empty -> Destination.LocationInfo(
            context.getString(R.string.location_info)
        )
        HomeUiState.Failed -> Destination.Notifications(
            context.getString(R.string.menu_notifications)
        )
        HomeUiState.Refreshing -> Destination.Settings(
            context.getString(R.string.menu_settings)
        )
        HomeUiState.Dismissed -> Destination.SignOut(
            context.getString(R.string.sign_out)
        )
    }
