/*
 * Shows upcoming classes as list rows, each bound through a generated data binding to its own view
 * model. Rows are inflated with the adapter's lifecycle owner, so the layout can observe the view
 * model's LiveData. On each bind the status label is first given null, and then two observers set
 * it: a true booked flag gives Unavailable, and a non-null waitlist position gives Waitlisted.
 */
package com.weldaza.fma.feature.home.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.binding.ViewUpcomingClassModuleBinding
import com.weldaza.fma.feature.book.BookableState
import com.weldaza.fma.feature.book.showBookingStatus
import com.weldaza.fma.feature.common.widget.recyclerview.BindingViewHolder
import com.weldaza.fma.feature.common.widget.recyclerview.ItemDiffCallback
import com.weldaza.fma.feature.home.presentation.viewmodel.UpcomingClassViewModel

@StabilityInferred(parameters = 0)
class UpcomingClassesModuleAdapter(private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<UpcomingClassViewModel, BindingViewHolder<ViewUpcomingClassModuleBinding>>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: BindingViewHolder<ViewUpcomingClassModuleBinding>, position: Int) {
        val viewModel = getItem(position)
        val binding = holder.binding
        binding.viewModel = viewModel
        binding.upcomingClassStatusLabel.showBookingStatus(null)
        // The divider is hidden below the last item
        binding.divider.isVisible = position != itemCount - 1
        // A recycled row's earlier view models no longer set its label
        viewModel.showBookedLabel.observe(lifecycleOwner) { shouldShowBookedLabel ->
            if (shouldShowBookedLabel == true && binding.viewModel === viewModel) {
                binding.upcomingClassStatusLabel.showBookingStatus(BookableState.Unavailable)
            }
        }

        // Inside this lambda, position is the waitlist value and hides the adapter position
        // parameter; a null value leaves the label as it is.
        viewModel.waitlistPosition.observe(lifecycleOwner) { position ->
            position?.takeIf { binding.viewModel === viewModel }?.let { binding.upcomingClassStatusLabel.showBookingStatus(BookableState.Waitlisted(it)) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<ViewUpcomingClassModuleBinding> {
        return BindingViewHolder(
            ViewUpcomingClassModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                // Sets the same owner that onBindViewHolder uses for its observers, so the
                // layout's LiveData expressions follow that lifecycle.
                lifecycleOwner = this@UpcomingClassesModuleAdapter.lifecycleOwner
            },
        )
    }
}
