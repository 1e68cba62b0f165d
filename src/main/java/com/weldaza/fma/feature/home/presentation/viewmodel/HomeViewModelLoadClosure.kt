/*
 * Reacts to a login status by posting whether the user is signed in and which text style each
 * toolbar line takes.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.properrideshop.R

internal class HomeViewModelLoadClosure(
    private val model: HomeViewModel,
) : suspend (LoginStatus) -> Unit {
    override suspend fun invoke(status: LoginStatus) {
        // Only AUTHENTICATED counts as signed in; every other status posts false.
        model.isSignedIn.postValue(status == LoginStatus.AUTHENTICATED)
        // Signed-in users get the headline style on the first line, everyone else on the second.
        if (status == LoginStatus.AUTHENTICATED) {
            model.toolbarStyleRes.postValue(R.style.Headline5_Medium_ColorPrimaryToolbar)
            model.subtitleStyleRes.postValue(R.style.Subtitle1_ColorPrimaryToolbar)
        } else {
            model.toolbarStyleRes.postValue(R.style.Subtitle1_ColorPrimaryToolbar)
            model.subtitleStyleRes.postValue(R.style.Headline5_Medium_ColorPrimaryToolbar)
        }
    }
}
