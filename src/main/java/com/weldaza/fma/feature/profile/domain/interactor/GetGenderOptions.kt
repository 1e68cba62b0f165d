/*
 * Resolves the gender options to offer on a subscriber profile, scoped to the selected location's
 * site. It returns an empty list when the required-fields check says gender isn't required, and
 * otherwise reads the list from the product service. Volley errors are passed through the error
 * mapper, and a single fallback option is returned for the user-missing case.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.GenderOptionEntity
import app.model2.SuspendInvoker
import app.params2.FindGenderOptionsParam
import app.params2.GetGenderOptionsParam
import com.android.volley.VolleyError
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import payments.ErrorMapper
import repository.DataSource
import repository.ProductService

class GetGenderOptions(
    private val getSelectedLocation: GetSelectedLocation,
    private val genderOptionsRepository: ProductService,
    private val getFallbackGenderOption: GetFallbackGenderOption,
    private val volleyErrorParser: ErrorMapper,
    private val getRequiredFields: GetRequiredSubscriberProfileFields,
) : SuspendInvoker<GetGenderOptionsParam, List<GenderOptionEntity>> {


    override suspend operator fun invoke(
        param: GetGenderOptionsParam?
    ): List<GenderOptionEntity> {
        // A null param fails before any lookup is made.
        param ?: throw IllegalArgumentException()

        // This runs outside the try, so its failures propagate without mapping.
        val selectedLocation = getSelectedLocation.fetchSelectedLocation()
        val findParam = FindGenderOptionsParam(
            siteId = selectedLocation.siteId.toInt(),
            includeInactive = param.includeInactive,
            includeSystem = param.includeSystem,
            sortOrder = emptyList()
        )

        return try {
            // This sits inside the try, so a VolleyError from the required-fields lookup also gets
            // the fallback handling.
            val requiredFields = getRequiredFields()
            if (!requiredFields.gender) {
                emptyList()
            } else {
                genderOptionsRepository.getProductList(
                    findParam,
                    if (param.forceRefresh) DataSource.NetworkOnlySource else null
                )
            }
        } catch (error: VolleyError) {
            // A null mapping matches neither check below, so the error is rethrown.
            val mappedError = volleyErrorParser.map(error)
            // Without a signed-in user the server rejects the request; offer the fallback option instead
            if (mappedError?.errorCode == 105 || mappedError?.message == "User is required.") {
                listOf(getFallbackGenderOption())
            } else {
                // The original VolleyError is rethrown, not the mapped one.
                throw error
            }
        }
    }

    companion object
}
