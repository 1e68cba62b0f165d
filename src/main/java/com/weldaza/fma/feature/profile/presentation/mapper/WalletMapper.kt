/*
 * Maps wallet profile states into view states: a purchase summary row, or an empty-schedule state
 * for an action item or an empty wallet.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import com.weldaza.fma.feature.profile.formatAsCurrency
import com.weldaza.fma.feature.profile.presentation.EmptyScheduleState
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.ProfileItemState
import com.weldaza.fma.feature.profile.presentation.ProfilePurchaseItemState
import com.weldaza.properrideshop.R
import com.mindbodyonline.connect.utils.time.FastDateFormat

/**
 * The date uses the short date style, and the price is formatted as currency.
 */
fun ProfileItemState.Purchase.toSummaryItem() = ProfilePurchaseItemState(
    name = name,
    date = FastDateFormat.getDateInstance(FastDateFormat.SHORT).format(date),
    price = price.formatAsCurrency()
)

/**
 * Title and description are empty strings. Only the action label, resolved from the actionText
 * resource, carries content.
 */
fun ProfileItemState.ActionItem.toActionState(context: Context) =
    EmptyScheduleState("", "", ProfileAction.LabelAction(context.getString(actionText)))

/**
 * An empty wallet shows fixed localized title and message text, and always offers an add-card
 * action.
 */
fun ProfileItemState.Empty.toEmptyWalletState(context: Context) =
    EmptyScheduleState(
        title = context.getString(R.string.profile_wallet_empty_cards_title),
        description = context.getString(R.string.profile_wallet_empty_cards_message),
        action = ProfileAction.LabelAction(context.getString(R.string.add_a_card_button_text))
    )
