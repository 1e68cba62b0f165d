/*
 * Converts between label strings and AutopaysLabel. The four known keys map to singletons and any
 * other text becomes Custom, and toLabelString maps back to the same keys.
 */
@file:JvmName("AutopaysLabelKt")

package com.weldaza.fma.core.data.remote.model

private const val MEMBERSHIPS_LABEL = "label-membership"
private const val VIPS_LABEL = "label-vip"
private const val AUTOPAYS_LABEL = "label-autopay"
private const val CONTRACTS_LABEL = "label-contracts"

/**
 * Matching is exact and case-sensitive, so "Label-VIP" becomes Custom("Label-VIP") rather than
 * VIPs. Custom("label-vip") turns into "label-vip", which then maps back to VIPs and not to
 * Custom.
 */
fun String.toAutoPayLabel(): AutopaysLabel {
    return when(this) {
        AUTOPAYS_LABEL -> AutopaysLabel.Autopays
        VIPS_LABEL -> AutopaysLabel.VIPs
        MEMBERSHIPS_LABEL -> AutopaysLabel.Memberships
        CONTRACTS_LABEL -> AutopaysLabel.Contracts
        else -> AutopaysLabel.Custom(this)
    }
}

fun AutopaysLabel.toLabelString(): String {
    // This when covers every subclass of the sealed class without an else, so adding a subclass
    // breaks compilation here until it is mapped.
    return when (this) {
        is AutopaysLabel.Autopays -> AUTOPAYS_LABEL
        is AutopaysLabel.Memberships -> MEMBERSHIPS_LABEL
        is AutopaysLabel.Contracts -> CONTRACTS_LABEL
        is AutopaysLabel.VIPs -> VIPS_LABEL
        is AutopaysLabel.Custom -> title
    }
}
