package com.weldaza.fma.feature.profile.domain

import app.model2.CountryEntity
import app.model2.Province2 as Province

/**
 * Simple DTO that bundles country and optional province information.
 */
data class UserRegion(
    val country: CountryEntity,
    val province: Province?
) {
    /**
     * Left empty so extension functions can be declared on UserRegion.Companion.
     */
    companion object
}
