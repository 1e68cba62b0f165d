/*
 * Item-click handler for the province dropdown that records the chosen province in the fragment's
 * view model and then advances focus.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.model2.Province2
import com.weldaza.fma.core.functional.AutoCompleteAdapter

class EditProfileFragmentBindProvincesAutoCompleteInlinedOnItemClickDoClosure(
    private val autoCompleteAdapter: AutoCompleteAdapter<Province2>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {
    override fun invoke(autoCompleteTextView: AutoCompleteTextView, i: Int) {
        // A position with no adapter item gives null, and that null is still passed to
        // selectProvince.
        val province = autoCompleteAdapter.getItem(i)?.item
        fragment.viewModel.selectProvince(province)
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
