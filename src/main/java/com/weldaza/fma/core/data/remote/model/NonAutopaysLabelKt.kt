/*
 * Maps labels to and from string keys: each fixed object has a private constant key, while Custom
 * stores and emits any other text unchanged.
 */
@file:JvmName("NonAutopaysLabelKt")

package com.weldaza.fma.core.data.remote.model

private const val PRICING_OPTIONS_LABEL = "label-pricing-options"

private const val PACKAGES_LABEL = "label-packages"

private const val CLASS_PACKS_LABEL = "label-class-pack"

private const val SERVICES_LABEL = "label-services"

fun NonAutopaysLabel.toLabelString(): String = when (this) {
    is NonAutopaysLabel.PricingOptions -> PRICING_OPTIONS_LABEL
    is NonAutopaysLabel.Packages       -> PACKAGES_LABEL
    is NonAutopaysLabel.ClassPacks     -> CLASS_PACKS_LABEL
    is NonAutopaysLabel.Services       -> SERVICES_LABEL
    is NonAutopaysLabel.Custom         -> title
}

/**
 * Matching is exact and case-sensitive: "label-packages" gives Packages, but "Label-Packages"
 * becomes Custom("Label-Packages"), and a Custom titled with a known key parses back as that fixed
 * object.
 */
fun String.toNonAutopaysLabel(): NonAutopaysLabel = when (this) {
    PRICING_OPTIONS_LABEL -> NonAutopaysLabel.PricingOptions
    PACKAGES_LABEL        -> NonAutopaysLabel.Packages
    CLASS_PACKS_LABEL     -> NonAutopaysLabel.ClassPacks
    SERVICES_LABEL        -> NonAutopaysLabel.Services
    else                  -> NonAutopaysLabel.Custom(this)
}
