/*
 * Item-click handler for the gender dropdown that records the chosen option in the fragment's view
 * model and moves focus onward.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.model2.GenderOptionEntity
import com.weldaza.fma.core.functional.AutoCompleteAdapter

class EditProfileFragmentBindGenderAutoCompleteInlinedOnItemClickDoClosure(
    private val autoCompleteAdapter: AutoCompleteAdapter<GenderOptionEntity>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {
    override fun invoke(autoCompleteTextView: AutoCompleteTextView, i: Int) {
        // A position with no adapter item gives null, and that null is still handed to
        // selectGender.
        val gender = autoCompleteAdapter.getItem(i)?.item
        fragment.viewModel.selectGender(gender)
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
