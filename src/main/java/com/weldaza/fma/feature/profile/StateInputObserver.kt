/*
 * Observer that clears the state input's validation whenever a new list of province search items
 * arrives, so an earlier error does not stay on a changed list.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.Observer
import app.binding.EditProfileBinding
import app.model2.Province2
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.common.widget.resetValidation

internal class StateInputObserver(private val binding: EditProfileBinding) :
    Observer<List<AutoCompleteAdapter.SearchItem<Province2>>> {
    override fun onChanged(it: List<AutoCompleteAdapter.SearchItem<Province2>>) {
        binding.stateInput.resetValidation()
    }
}
