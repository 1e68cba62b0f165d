/*
 * Draws the categories screen's empty-state view as a Compose lambda, with its text read from the
 * fragment's resources each time it composes.
 */
package com.weldaza.fma.feature.buy

import androidx.compose.runtime.Composable
import com.weldaza.fma.feature.common.composables.EmptyErrorType
import com.weldaza.fma.feature.common.composables.EmptyErrorView
import com.weldaza.fma.feature.common.composables.EmptyErrorViewState
import com.weldaza.properrideshop.R

internal class CategoriesFragmentBindEmptyMessageClosure1x1x1(
    private val fragment: CategoriesFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // getString goes through the fragment's context, so this composable must only run while
        // the fragment is attached.
        val noService = fragment.getString(R.string.pricing_isnt_available)
        // EmptyErrorIcon marks this as the no-data case; the error case in the sibling closure
        // uses ErrorIcon instead.
        EmptyErrorView(state = EmptyErrorViewState(noService, EmptyErrorType.EmptyErrorIcon))
    }
}
