/*
 * Callback that shows the loading indicator while the flag is true and hides it otherwise, leaving
 * the rest of the binding untouched.
 */
package com.weldaza.fma.feature.book

import androidx.core.view.isVisible
import app.binding.BookFragmentBinding
import kotlin.jvm.functions.Function1

// Loading visibility handler
internal class BookFragmentOnViewCreatedClosure1x4(private val binding: BookFragmentBinding) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        with(binding) {
            loadingIndicator.isVisible = isLoading
        }
    }
}
