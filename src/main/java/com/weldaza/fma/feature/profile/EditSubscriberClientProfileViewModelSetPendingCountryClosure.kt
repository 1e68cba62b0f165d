/*
 * Reducer that records a newly picked country as a pending field in the profile editor state and
 * reconciles the province with it, leaving every other field as the copy found it.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.domain.defaultProvince
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import app.model2.CountryEntity

internal class EditSubscriberClientProfileViewModelSetPendingCountryClosure(private val value: CountryEntity?) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
        // When the province and the country are both null, the check below compares null with null
        // and takes the keep branch.
        val currentProvince = it.state.value

        // Keep the selected province while it still belongs to the chosen country
        return if (currentProvince?.countryId == value?.id) {
            it.copy(country = ValidatedField.Pending(value))
        } else {
            // A null country yields a null province, so the old province is replaced by
            // Pending(null).
            val newProvince = value?.let { country -> defaultProvince(country) }

            it.copy(
                country = ValidatedField.Pending(value),
                state = ValidatedField.Pending(newProvince),
            )
        }
    }
}
