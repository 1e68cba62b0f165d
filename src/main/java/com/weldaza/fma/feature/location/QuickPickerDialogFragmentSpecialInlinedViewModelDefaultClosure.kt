package com.weldaza.fma.feature.location

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the view model owner, using the callbacks as saved state registry owner when it is one.
 */
class QuickPickerDialogFragmentSpecialInlinedViewModelDefaultClosure(
    private val thisViewModel: ComponentCallbacks
) : () -> ViewModelOwner {

    /**
     * Throws ClassCastException unless the callbacks are also a ViewModelStoreOwner; the saved
     * state registry owner is passed as null when they aren't one.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(
            thisViewModel as ViewModelStoreOwner,
            thisViewModel as? SavedStateRegistryOwner
        )
}
