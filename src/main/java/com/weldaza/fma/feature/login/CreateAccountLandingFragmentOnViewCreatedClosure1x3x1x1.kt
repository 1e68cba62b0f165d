package com.weldaza.fma.feature.login

import androidx.navigation.fragment.findNavController

/**
 * Click of the brand button of [CreateAccountLandingFragment]: opens the create account form.
 */
internal class CreateAccountLandingFragmentOnViewCreatedClosure1x3x1x1(
    private val fragment: CreateAccountLandingFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(LoginNavActions.navActionBuilder.toCreateAccount())
    }
}
