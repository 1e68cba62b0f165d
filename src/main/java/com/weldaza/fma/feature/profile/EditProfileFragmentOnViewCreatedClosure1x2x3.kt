/*
 * Click listener that submits the profile form through the fragment's submitProfile.
 */
package com.weldaza.fma.feature.profile

import android.view.View

internal class EditProfileFragmentOnViewCreatedClosure1x2x3(private val fragment: EditProfileFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.submitProfile()
    }
}
