/*
 * Shows the home screen as one list of mixed modules, where each item is a ViewModel whose
 * concrete class picks the layout. getItemViewType maps each supported class to a number from 0 to
 * 6. onCreateViewHolder inflates the matching data-binding layout for that number through the
 * private inflate helpers. onBindViewHolder switches on the same number, casts the item and
 * binding, and assigns the view model. The three mappings must stay in step, so a new module type
 * needs a case in all three, and any other item class throws IllegalStateException.
 */
package com.weldaza.fma.feature.home.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import app.binding.CustomHomeMessageBinding as ViewCustomMessageModuleBinding
import databinding.ViewLastVisitModuleBinding
import databinding.ViewNewVideosModuleBinding
import app.binding.NextVisitBindingBase as ViewNextVisitModuleBinding
import databinding.ViewNoUpcomingVisitModuleBinding
import databinding.ViewUpcomingClassesModuleBinding
import databinding.ViewWhatsHotModuleBinding
import com.weldaza.fma.feature.book.BookableState
import com.weldaza.fma.feature.book.showBookingStatus
import com.weldaza.fma.feature.common.widget.recyclerview.BindingViewHolder
import com.weldaza.fma.feature.home.presentation.viewmodel.CustomHomeMessageViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.LastVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.NewVideosViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.NoUpcomingVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.UpcomingClassesViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.WhatsHotViewModel
import com.weldaza.properrideshop.R

/**
 * The lifecycleOwner passed in is set on every inflated binding and on the nested adapters, and
 * onBindViewHolder uses it to observe the next-visit LiveData.
 */
@StabilityInferred(parameters = 0)
class HomeModuleListAdapter(private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<ViewModel, BindingViewHolder<ViewDataBinding>>(ViewModelDiffCallback()) {

    companion object

    /**
     * Every inflate helper passes attachToRoot false because the RecyclerView attaches the item
     * view itself, and setting lifecycleOwner lets the layout's LiveData bindings update while the
     * owner is active.
     */
    private fun inflateCustomMessage(parent: ViewGroup, owner: LifecycleOwner): ViewCustomMessageModuleBinding {
        return ViewCustomMessageModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lifecycleOwner = owner
        }
    }

    private fun inflateLastVisit(parent: ViewGroup, owner: LifecycleOwner): ViewLastVisitModuleBinding {
        return ViewLastVisitModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lifecycleOwner = owner
            // The description is the section_heading format string filled with the
            // previous_booking text, so the container reads as a labelled section.
            xContainer.contentDescription =
                parent.context.getString(R.string.section_heading, parent.context.getString(R.string.previous_booking))
        }
    }

    private fun inflateNewVideos(parent: ViewGroup, owner: LifecycleOwner): ViewNewVideosModuleBinding {
        return ViewNewVideosModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lifecycleOwner = owner
            // The nested list gets its adapter once, when the holder is created, so a rebind keeps
            // the same adapter instance.
            sRecyclerView.adapter = VideoThumbnailAdapter(owner)
            // The divider is set up for a horizontal list. If the transparent drawable lookup
            // returns null, setDrawable is skipped and the decoration keeps its default drawable.
            sRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    parent.context,
                    DividerItemDecoration.HORIZONTAL,
                ).apply {
                    ContextCompat.getDrawable(parent.context, R.drawable.transparent_list_divider)?.let {
                        setDrawable(it)
                    }
                },
            )
            // The heading is described the same way as the other modules, here with the new_videos
            // text as the argument.
            newVideosHeading.contentDescription =
                parent.context.getString(R.string.section_heading, parent.context.getString(R.string.new_videos))
        }
    }

    private fun inflateNextVisit(parent: ViewGroup, owner: LifecycleOwner): ViewNextVisitModuleBinding {
        return ViewNextVisitModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lifecycleOwner = owner
            // The heading description is section_heading filled with the upcoming_booking text.
            nextVisitHeading.contentDescription =
                parent.context.getString(R.string.section_heading, parent.context.getString(R.string.upcoming_booking))
        }
    }

    private fun inflateNoUpcomingVisit(parent: ViewGroup, owner: LifecycleOwner): ViewNoUpcomingVisitModuleBinding {
        return ViewNoUpcomingVisitModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lifecycleOwner = owner
        }
    }

    private fun inflateUpcomingClasses(
        parent: ViewGroup,
        owner: LifecycleOwner,
    ): ViewUpcomingClassesModuleBinding {
        return ViewUpcomingClassesModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lifecycleOwner = owner
            // Like the other nested lists, this adapter is created per holder and shares the outer
            // lifecycle owner.
            upcomingClassesList.adapter = UpcomingClassesModuleAdapter(owner)
            xHeader.contentDescription =
                parent.context.getString(R.string.section_heading, parent.context.getString(R.string.coming_up))
        }
    }

    private fun inflateWhatsHot(parent: ViewGroup, owner: LifecycleOwner): ViewWhatsHotModuleBinding {
        return ViewWhatsHotModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lifecycleOwner = owner
            // The adapter and divider are set up exactly as in inflateNewVideos, but no heading
            // description is set for this module.
            whatsHotList.adapter = WhatsHotThumbnailAdapter(owner)
            whatsHotList.addItemDecoration(
                DividerItemDecoration(
                    parent.context,
                    DividerItemDecoration.HORIZONTAL,
                ).apply {
                    ContextCompat.getDrawable(parent.context, R.drawable.transparent_list_divider)?.let {
                        setDrawable(it)
                    }
                },
            )
        }
    }

    /**
     * These numbers are the contract with onCreateViewHolder and onBindViewHolder. For example, a
     * NextVisitViewModel returns 2, which inflates the next-visit layout and later takes the
     * NextVisitViewModel branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CustomHomeMessageViewModel -> 0
            is WhatsHotViewModel -> 1
            is NextVisitViewModel -> 2
            is NoUpcomingVisitViewModel -> 3
            is UpcomingClassesViewModel -> 4
            is LastVisitViewModel -> 5
            is NewVideosViewModel -> 6
            else -> throw IllegalStateException()
        }
    }

    /**
     * Each cast works only because the view type decided both the layout inflated for this holder
     * and the item class at this position. If the type numbers get out of step, a
     * ClassCastException is thrown.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val binding = holder.binding
        when (getItemViewType(position)) {
            0 -> {
                val viewModel = getItem(position) as CustomHomeMessageViewModel
                (binding as ViewCustomMessageModuleBinding).viewModel = viewModel
            }

            1 -> {
                val viewModel = getItem(position) as WhatsHotViewModel
                (binding as ViewWhatsHotModuleBinding).viewModel = viewModel
            }

            2 -> {
                val viewModel = getItem(position) as NextVisitViewModel
                (binding as ViewNextVisitModuleBinding).viewModel = viewModel

                // When isCheckedIn emits true, the status label shows BookableState.Loading. A
                // false or null value leaves the label as it is.
                viewModel.isCheckedIn.observe(lifecycleOwner) {
                    if (it == true) {
                        binding.nextVisitStatusLabel.showBookingStatus(BookableState.Loading)
                    }
                }

                // The lambda's position is the waitlist position and hides the adapter position. A
                // non-null value such as 3 shows Waitlisted(3), and null is ignored.
                viewModel.waitlistPosition.observe(lifecycleOwner) { position ->
                    position?.let {
                        binding.nextVisitStatusLabel.showBookingStatus(BookableState.Waitlisted(it))
                    }
                }
            }

            3 -> {
                val viewModel = getItem(position) as NoUpcomingVisitViewModel
                (binding as ViewNoUpcomingVisitModuleBinding).viewModel = viewModel
            }

            4 -> {
                val viewModel = getItem(position) as UpcomingClassesViewModel
                (binding as ViewUpcomingClassesModuleBinding).viewModel = viewModel
            }

            5 -> {
                val viewModel = getItem(position) as LastVisitViewModel
                (binding as ViewLastVisitModuleBinding).viewModel = viewModel
            }

            6 -> {
                val viewModel = getItem(position) as NewVideosViewModel
                (binding as ViewNewVideosModuleBinding).viewModel = viewModel
            }
        }
    }

    /**
     * Each branch wraps a freshly inflated binding. An unknown viewType throws
     * IllegalStateException, just as getItemViewType does for an unknown item class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        return when (viewType) {
            0 -> {
                BindingViewHolder(inflateCustomMessage(parent, lifecycleOwner))
            }

            1 -> {
                BindingViewHolder(inflateWhatsHot(parent, lifecycleOwner))
            }

            2 -> {
                BindingViewHolder(inflateNextVisit(parent, lifecycleOwner))
            }

            3 -> {
                BindingViewHolder(inflateNoUpcomingVisit(parent, lifecycleOwner))
            }

            4 -> {
                BindingViewHolder(inflateUpcomingClasses(parent, lifecycleOwner))
            }

            5 -> {
                BindingViewHolder(inflateLastVisit(parent, lifecycleOwner))
            }

            6 -> {
                BindingViewHolder(inflateNewVideos(parent, lifecycleOwner))
            }

            else -> throw IllegalStateException()
        }
    }
}
