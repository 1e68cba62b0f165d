package com.weldaza.fma.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.view.BrandButton
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ProfileFragmentUpdateUserStateClosure1x1x1(
    private val fragment: ProfileFragment,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    @Composable
    public override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        BrandButton(
            onClick = {
                fragment.viewModel.setLoggedOut(true)
                fragment.findNavController().navigate(
                    ProfileFragmentDirections.actionToAuthentication(
                        AuthenticationActivity.StartMode.LOGIN,
                    ),
                )
            },
            content = ComposableSingletonsProfileFragment.lambda1(),
        )
    }
}
