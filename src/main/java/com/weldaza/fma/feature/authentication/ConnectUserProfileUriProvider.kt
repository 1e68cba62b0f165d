/*
 * Supplies the sign-up address for account creation by delegating entirely to the injected profile
 * service.
 */
package com.weldaza.fma.feature.authentication

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import repository.ConnectProfileService
import app.model2.Mapper

@StabilityInferred(parameters = 0)
class ConnectUserProfileUriProvider(private val connectUserProfileRepository: ConnectProfileService) :
    Mapper<Unit, Uri> {
    /**
     * The Unit argument is ignored, so null and Unit give the same result.
     */
    override fun invoke(param: Unit?): Uri = connectUserProfileRepository.getSignUpUri()
}
