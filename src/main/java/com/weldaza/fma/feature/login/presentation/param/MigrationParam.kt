/*
 * A Parcelable holder for an email, first name, last name and country code; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.weldaza.fma.feature.login.presentation.param

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@StabilityInferred(parameters = 0)
data class MigrationParam(
    val email: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String
) : Parcelable
