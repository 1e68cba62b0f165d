/*
 * Item-click handler for the referral-type dropdown that records the chosen type in the fragment's
 * view model and moves focus onward.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.model2.ReferralType
import com.weldaza.fma.core.functional.AutoCompleteAdapter

class EditProfileFragmentBindReferralTypesAutoCompleteInlinedOnItemClickDoClosure(
    private val autoCompleteAdapter: AutoCompleteAdapter<ReferralType>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {
    override fun invoke(autoCompleteTextView: AutoCompleteTextView, i: Int) {
        // A position with no adapter item gives null, and that null is still forwarded to
        // selectReferralType.
        val referralType = autoCompleteAdapter.getItem(i)?.item
        fragment.viewModel.selectReferralType(referralType)
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
