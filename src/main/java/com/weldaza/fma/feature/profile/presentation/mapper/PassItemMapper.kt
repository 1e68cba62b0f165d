/*
 * Formats a pass entity for the profile screen, either as a membership row or as an inactive row
 * with a reason. Both paths fill localized templates, using the short date style for expiry.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import app.model2.PassEntity
import com.weldaza.fma.feature.profile.presentation.InactivePassView
import com.weldaza.fma.feature.profile.presentation.MembershipItem
import com.weldaza.properrideshop.R
import com.mindbodyonline.connect.utils.time.FastDateFormat

fun PassEntity.toMembershipItem(context: Context) = MembershipItem(
    name = name,
    expires = context.getString(
        R.string.profile_myaccount_item_expires,
        FastDateFormat.getDateInstance(FastDateFormat.SHORT).format(expireDate)
    ),
    remaining = if (isUnlimited) {
        context.getString(R.string.pos_unlimited_series)
    } else {
        context.getString(R.string.profile_myaccount_item_remaining, remaining.toString(), totalCount.toString())
    }
)

fun PassEntity.toUsageItem(context: Context) = InactivePassView(
    name = name,
    reason = if (isUnlimited) {
        context.getString(R.string.passes_expired, FastDateFormat.getDateInstance(FastDateFormat.SHORT).format(expireDate))
    } else {
        context.getString(R.string.profile_myaccount_item_used, totalCount.toString(), totalCount.toString())
    }
)
