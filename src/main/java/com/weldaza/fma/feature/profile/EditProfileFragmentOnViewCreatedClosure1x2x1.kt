/*
 * Copies a ProfileViewState's visibility flags onto a ConstraintSet, so the loading overlay, the
 * form and the empty layout change together in one update.
 */
package com.weldaza.fma.feature.profile

import androidx.constraintlayout.widget.ConstraintSet
import app.binding.EditProfileBinding
import com.weldaza.fma.feature.common.view.setVisible
import com.weldaza.fma.feature.profile.presentation.ProfileViewState

internal class EditProfileFragmentOnViewCreatedClosure1x2x1(
    private val binding: EditProfileBinding,
    private val state: ProfileViewState
) : (ConstraintSet) -> Unit {

    /**
     * Each flag is applied on its own, and nothing here forces exactly one of the three views to
     * be visible.
     */
    override fun invoke(constraintSet: ConstraintSet) {
        constraintSet.setVisible(binding.loadingOverlay.root, state.isLoadingViewVisible)
        constraintSet.setVisible(binding.scrollView, state.isScrollViewVisible)
        constraintSet.setVisible(binding.emptyLayout.root, state.isEmptyViewVisible)
    }

}
