/*
 * Marks the root view of the binding's loading overlay as visible inside the given ConstraintSet;
 * nothing else in the set is changed.
 */
package com.weldaza.fma.feature.profile

import androidx.constraintlayout.widget.ConstraintSet
import com.weldaza.fma.feature.common.view.setVisible
import app.binding.EditProfileBinding

internal class EditProfileFragmentOnViewCreatedClosure1x3x1x1(
    private val binding: EditProfileBinding
) : (ConstraintSet) -> Unit {

    override fun invoke(constraintSet: ConstraintSet) {
        val loadingOverlay = binding.loadingOverlay.root
        constraintSet.setVisible(loadingOverlay, true)
    }
}
