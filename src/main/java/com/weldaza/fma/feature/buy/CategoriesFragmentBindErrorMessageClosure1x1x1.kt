/*
 * Composes the categories screen's error view. It shows the given message with an error icon and a
 * button whose label comes from the fragment's resources. The button's click handling is passed to
 * a separate closure that holds the same fragment.
 */
package com.weldaza.fma.feature.buy

import androidx.compose.runtime.Composable
import com.weldaza.fma.feature.common.composables.EmptyErrorType
import com.weldaza.fma.feature.common.composables.EmptyErrorView
import com.weldaza.fma.feature.common.composables.EmptyErrorViewState
import com.weldaza.properrideshop.R

internal class CategoriesFragmentBindErrorMessageClosure1x1x1(
    private val message: String,
    private val fragment: CategoriesFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Despite its name, noService holds the refresh label, which becomes the button text.
        val noService = fragment.getString(R.string.refresh)
        // The action closure is built on every composition and gets only the fragment, not the
        // message.
        EmptyErrorView(
            state = EmptyErrorViewState(
                header = message,
                type = EmptyErrorType.ErrorIcon,
                actionLabel = noService,
                action = CategoriesFragmentBindErrorMessageClosure1x1x1x1(fragment)
            )
        )
    }
}
