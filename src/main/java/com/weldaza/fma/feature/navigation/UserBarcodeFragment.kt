/*
 * Shows the signed-in member's header and barcode by observing the More tab items of a
 * MoreViewModel and drawing their UserBarcode entry into a Compose view. The view starts empty.
 * Its content is set each time an item list arrives, and fetchData is called only after the
 * observer is attached.
 */
package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.convert.toBarcodeFormat
import app.navigation.LoginState
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.feature.more.compose.MoreUserHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.HomeUiState

/** The signed-in member's barcode on a screen of its own, opened from the More tab's header. */
class UserBarcodeFragment : Fragment() {

    private val moreViewModel: MoreViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission replaces the whole composition. If the list has no UserBarcode item, or
        // its user state is not LoggedIn, the screen keeps whatever it last showed.
        moreViewModel.tabItems.observe(viewLifecycleOwner) { tabItems ->
            val barcode = tabItems.filterIsInstance<HomeUiState.UserBarcode>().firstOrNull() ?: return@observe
            val loggedIn = barcode.userState as? LoginState.LoggedIn ?: return@observe
            (view as ComposeView).setContent {
                AppTheme {
                    MoreUserHeaderView(
                        firstName = loggedIn.userState.firstName,
                        lastName = loggedIn.userState.lastName,
                        userId = loggedIn.subscriberClientCheckInId?.value,
                        email = loggedIn.userState.email,
                        format = barcode.barcodeFormat.toBarcodeFormat(),
                        locationName = barcode.locationName ?: "",
                    )
                }
            }
        }
        moreViewModel.fetchData()
    }
}
