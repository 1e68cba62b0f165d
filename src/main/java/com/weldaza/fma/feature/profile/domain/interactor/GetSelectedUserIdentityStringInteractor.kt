/*
 * Returns the selected user's first name, or an empty string when there is no identity or no first
 * name.
 */
package com.weldaza.fma.feature.profile.domain.interactor

class GetSelectedUserIdentityStringInteractor(
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
) : app.model2.Mapper<Unit, String> {
    override fun invoke(param: Unit?): String =
        getSelectedUserIdentityInfo()?.firstName ?:""
}
