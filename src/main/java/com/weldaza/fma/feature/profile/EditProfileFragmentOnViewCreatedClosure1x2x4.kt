/*
 * Constraint update that shows the loading overlay and leaves the other views' visibility in the
 * set as it was.
 */
package com.weldaza.fma.feature.profile

import androidx.constraintlayout.widget.ConstraintSet
import app.binding.EditProfileBinding
import com.weldaza.fma.feature.common.view.setVisible

internal class EditProfileFragmentOnViewCreatedClosure1x2x4(private val binding: EditProfileBinding) : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) =
        constraintSet.setVisible(binding.loadingOverlay.root, true)
}
