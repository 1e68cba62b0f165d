package com.weldaza.fma.feature.reviews

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.reviews.presentation.ReviewDetailsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ReviewDetailsDialogSpecialInlinedViewModelDefaultClosure2(private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?) : () -> ReviewDetailsViewModel {
  override fun invoke(): ReviewDetailsViewModel {
    return callbacks.getViewModel(qualifier, ReviewDetailsViewModel::class, owner, parameters)
  }
}
