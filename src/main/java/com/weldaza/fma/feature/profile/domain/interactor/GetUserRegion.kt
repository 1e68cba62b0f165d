package com.weldaza.fma.feature.profile.domain.interactor

import app.locale.toLocale
import app.mapper2.findByCode
import app.mapper2.findByCountryCode
import app.mapper2.findByLocale
import app.model2.SuspendInvoker
import app.params2.FindCountriesParam
import app.params2.FindProvincesParam
import app.profile.ProfileState
import com.weldaza.fma.feature.profile.domain.UserRegion
import params.GetUserRegionParam
import repository.CountryService

/**
 * Interactor that retrieves user region information from subscriber client profile data.
 *
 * This interactor extracts country and province information from either a provided
 * [SubscriberClientProfile] or from the user's selected subscriber profile.
 *
 * @property worldRegionsRepository Repository for accessing countries and provinces
 * @property getSelectedSubscriberClientProfile Interactor to get the user's selected subscriber profile
 * @property getRequiredSubscriberProfileFields Interactor to get required profile fields configuration
 */
class GetUserRegion(
    private val worldRegionsRepository: CountryService,
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
) : SuspendInvoker<GetUserRegionParam, UserRegion> {

    /**
     * Retrieves the user's region information (country and optional province) from the provided
     * or user's subscriber client profile.
     */
    override suspend operator fun invoke(param: GetUserRegionParam?): UserRegion {
        // A null param is rejected here because both the locale fallback and any explicit profile
        // come from it.
        val profileId = param ?: throw IllegalArgumentException("Missing GetUserRegionParam")
        val fallbackLocale = profileId.locale

        // Without a provided profile, fall back to the selected subscriber's profile
        val effectiveSubProfile = profileId.subscriberClientProfile ?: run {
            // Any state other than Available, or Available with a null profile, leaves no profile.
            // The country then comes from the locale only, and the province is null.
            when (val scp = getSelectedSubscriberClientProfile()) {
                is ProfileState.Available -> scp.profile?.subscriberClientProfile
                else -> {
                    null
                }
            }
        }

        // The full country list is loaded on every call, even when the profile already carries a
        // country code.
        val countries = worldRegionsRepository.getCountriesSuspend(FindCountriesParam())

        // If the Country Code is empty or doesn't match, then attempt to fallback to the locale
        val country =
            countries.findByCountryCode(effectiveSubProfile?.country)
                ?: countries.findByLocale(fallbackLocale)

        // If the State is empty, then we will not be able to find the province/state
        val state = effectiveSubProfile?.state?.takeIf { it.isNotBlank() }
            ?: return UserRegion(country = country, province = null)

        // Check if a State is required to show
        val subProfileFields = getRequiredSubscriberProfileFields()
        // The provinces lookup runs only when the required-fields configuration asks for a state.
        // Otherwise a stored state is discarded and the province is null.
        if (subProfileFields.state) {
            val states = worldRegionsRepository.getProvincesSuspend(
                FindProvincesParam(country)
            )
            // A null provinces result or a state code with no match both give a null province;
            // neither throws.
            return UserRegion(
                country = country,
                province = states?.findByCode(state)
            )
        }

        return UserRegion(country = country, province = null)
    }

}
