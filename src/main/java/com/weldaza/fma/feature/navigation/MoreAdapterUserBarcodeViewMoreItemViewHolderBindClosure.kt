/*
 * Renders the user header entry of the more list as composable content. An instance captures the
 * profile, check-in id, barcode format, location, adapter and destination, and invoking it draws
 * the header in the app theme, followed by a gap. Taps on the header go to the adapter's click
 * listener with the captured destination.
 */
package com.weldaza.fma.feature.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.feature.more.compose.MoreUserHeaderView
import com.weldaza.fma.feature.profile.presentation.UserProfileState
import com.google.zxing.BarcodeFormat
import app.navigation.Destination

/**
 * Implementing the composable function type lets an instance be passed wherever a content lambda
 * is expected, and every value is fixed at construction.
 */
internal class MoreAdapterUserBarcodeViewMoreItemViewHolderBindClosure(
    private val userState: UserProfileState,
    private val userId: SubscriberClientCheckInId?,
    private val format: BarcodeFormat,
    private val locationName: String,
    private val adapter: MoreAdapter,
    private val item: Destination,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppTheme {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A missing check-in id reaches the header as null.
                MoreUserHeaderView(
                    firstName = userState.firstName,
                    lastName = userState.lastName,
                    userId = userId?.value,
                    email = userState.email,
                    format = format,
                    locationName = locationName,
                    // The adapter holds its listener weakly; it may already be gone.
                    onClick = { adapter.onUserBarcodeItemClicked?.get()?.invoke(item) },
                )
                // Leaves 8 dp below the header inside the column.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
