/*
 * Returns the sign-in URI supplied by the connect profile service; the Unit argument is ignored
 * and may be null.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import android.net.Uri
import repository.ConnectProfileService

class GetConnectProfileUriInteractor(
    private val connectUserProfileRepository: ConnectProfileService,
) : app.model2.Mapper<Unit, Uri> {
    override operator fun invoke(param: Unit?): Uri {
        return connectUserProfileRepository.getSignInUri()
    }
}
