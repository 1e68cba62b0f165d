/*
 * Renders a vertical list of payment-method choices in Compose, with one tappable row per type
 * showing an icon, a title and a subtitle, and reports the tapped type through a callback. Rows
 * appear in the order of the given list, with a divider between neighbours.
 * createPaymentOptionSelectionFromJava builds that list for an existing ComposeView: CC always
 * comes first and IDEAL follows only when the flag is true. It then hands the rendering to
 * ComposeViewManager.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.core.compose.utils.ComposeViewManager

@Composable
fun AddPaymentSelectionOptions(
    modifier: Modifier = Modifier,
    addPaymentMethodTypes: List<AddPaymentMethodType> = listOf(AddPaymentMethodType.CC, AddPaymentMethodType.IDEAL),
    onPaymentMethodSelected: (AddPaymentMethodType) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row's clickable modifier captures that row's own type, so the callback receives
        // exactly the entry that was tapped.
        addPaymentMethodTypes.forEachIndexed { index, paymentMethod ->
            PaymentSelectionOptionRow(
                modifier = Modifier.clickable { onPaymentMethodSelected(paymentMethod) },
                paymentMethodType = paymentMethod
            )
            // Dividers go only between rows. With two types, index 0 gets one and index 1 (the
            // lastIndex) does not, so an empty or single-item list draws no divider.
            if (index < addPaymentMethodTypes.lastIndex) {
                // Show divider
                ListItemDivider(
                    thickness = 0.dp,
                    color = ThemeColors.dividerColor(),
                )
            }
        }
    }
}

/*
* A row of the payment options list
* */
@Composable
private fun PaymentSelectionOptionRow(
    modifier: Modifier = Modifier,
    paymentMethodType: AddPaymentMethodType
) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The CC icon gets a 2dp top offset and a 10dp end gap, while other icons get only an 8dp
        // end gap. The row aligns children to the top, so this offset is what lines the CC icon up
        // vertically.
        val imageModifier = if (paymentMethodType == AddPaymentMethodType.CC) {
            Modifier.padding(top = 2.dp, end = 10.dp)
        } else {
            Modifier.padding(end = 8.dp)
        }

        Image(
            painter = painterResource(paymentMethodType.iconRes()),
            contentDescription = null,
            modifier = imageModifier,
            alignment = Alignment.Center
        )
        // The title centres itself vertically through its own align modifier, overriding the row's
        // top alignment for this child.
        Text(
            text = stringResource(paymentMethodType.titleRes()),
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2.copy(
                color = ThemeColors.titleTextColor(),
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 2.sp
            )
        )
        // The weighted spacer absorbs all leftover width, pushing the subtitle to the row's end
        // edge while the icon and title stay at the start.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(paymentMethodType.subtitleRes()),
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption.copy(
                color = ThemeColors.subtitleTextColor(),
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 2.sp
            )
        )
    }
}

fun createPaymentOptionSelectionFromJava(
    composeView: ComposeView,
    onPaymentMethodSelected: (AddPaymentMethodType) -> Unit,
    iDealPaymentSupported: Boolean
) {
    // The list is mutable so IDEAL can be appended after CC, keeping CC first in the displayed
    // order.
    val paymentOptionsThatCanBeAdded = mutableListOf(
        AddPaymentMethodType.CC
    )
    if (iDealPaymentSupported) {
        paymentOptionsThatCanBeAdded.add(AddPaymentMethodType.IDEAL)
    }

    // The content lambda captures the finished list and callback, so later taps invoke the
    // callback that was passed in here.
    ComposeViewManager.setComposableContentForKotlin(composeView) {
        AddPaymentSelectionOptions(
            addPaymentMethodTypes = paymentOptionsThatCanBeAdded,
            onPaymentMethodSelected = onPaymentMethodSelected
        )
    }
}
