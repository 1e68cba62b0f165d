/*
 * Item-click handler for the country dropdown that stores the chosen country in the fragment's
 * view model and then advances focus.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.model2.CountryEntity
import com.weldaza.fma.core.functional.AutoCompleteAdapter

class EditProfileFragmentBindCountryAutoCompleteInlinedOnItemClickDoClosure(
    private val autoCompleteAdapter: AutoCompleteAdapter<CountryEntity>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {
    override fun invoke(autoCompleteTextView: AutoCompleteTextView, i: Int) {
        // A position with no adapter item gives null, and that null is still passed on as the
        // selection.
        val country = autoCompleteAdapter.getItem(i)?.item
        fragment.viewModel.selectCountry(country)
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
