/*
 * Builds an AutoCompleteAdapter of ReferralType whenever it is invoked. Each call reads the
 * fragment's layoutInflater at that moment and converts the referral types with
 * toAutoCompleteOptions into a new mutable list.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.mapper.toAutoCompleteOptions
import app.model2.ReferralType

/**
 * Holding the fragment instead of its inflater delays reading layoutInflater until invoke runs, so
 * each adapter gets its own list.
 */
class EditProfileFragmentSpecialInlinedNoFilterAutoCompleteAdapterDefaultClosure2(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<ReferralType>,
) : Function0<AutoCompleteAdapter<ReferralType>> {
    // The last constructor parameter is left at its default value.
    override fun invoke(): AutoCompleteAdapter<ReferralType> = AutoCompleteAdapter(
        fragment.layoutInflater,
        resource,
        textViewResourceId,
        items.toAutoCompleteOptions().toMutableList(),
        null,
        0.0,
    )
}
