/*
 * Shows the visit schedule as a sectioned list: each VisitItem goes under an upcoming or previous
 * header according to its direction, then gets one of three row types. getItemViewType picks the
 * row type. getLayoutForViewType and createViewHolder turn that type into a layout and a
 * binding-backed holder. bindViewHolder runs the state through the presentation mappers and into
 * that holder's bind. Clicks reach the screen through listeners stored by setListeners, three of
 * them weakly held, and getItemAt adds an upcoming placeholder row whenever that section is empty.
 */
package com.weldaza.fma.feature.profile

import actionstate.ActionButtonState
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.fma.feature.profile.domain.VisitEntityDirection
import com.weldaza.fma.feature.profile.presentation.EmptyScheduleState
import com.weldaza.fma.feature.profile.presentation.PreviousVisitView
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.VisitItem as VisitEntityPresentationState
import com.weldaza.fma.feature.profile.presentation.VisitReviewState
import com.weldaza.fma.feature.profile.presentation.mapper.emptyScheduleState
import com.weldaza.fma.feature.profile.presentation.mapper.isUpcoming
import com.weldaza.fma.feature.profile.presentation.mapper.toDisplayModel
import com.weldaza.fma.feature.profile.presentation.mapper.toScheduleItemState
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter
import com.weldaza.properrideshop.R
import com.mindbodyonline.pickaspot.ui.coil.loadSvg
import app.binding.EmptyActionRowBinding
import app.binding.HeaderRowBinding
import app.binding.PreviousVisitRowBinding
import app.binding.UpcomingVisitRowBinding
import app.share.resolveColorAttribute
import app.share.tintDrawable
import app.model2.ParcelableOption
import app.model2.VisitEntity
import java.lang.ref.WeakReference

/**
 * Items are VisitItem states under the local alias VisitEntityPresentationState; the same context
 * is handed to the base adapter and used here for strings, mappers and theme colors.
 */
internal class ProfileScheduleVisitAdapter(
    context: Context,
    items: List<VisitEntityPresentationState>,
) : BaseListAdapter<VisitEntityPresentationState>(
    context,
    R.layout.profile_schedule_header_row,
    android.R.id.text1,
    items,
    headerLabelProvider(context),
) {

    init {
        // Sections are keyed by the label strings that headerLabelProvider returns, which is what
        // lets getItemAt look up the upcoming section by its header text.
        setSectionsEnabled(true)
    }

    companion object {
        /**
         * These three row types must differ from each other and from the base type that
         * getItemViewType checks, or rows would be sent to the wrong layout and holder.
         */
        private const val ViewTypeEmptyAction: Int = -589
        private const val ViewTypePreviousVisitEntity: Int = -591
        private const val ViewTypeUpcomingVisitEntity: Int = -590

        /**
         * For example, an item whose direction is UPCOMING gets the upcoming header string, and
         * any other direction gets the previous header string; getItemAt reads the same upcoming
         * string, so the two must stay the same resource.
         */
        fun headerLabelProvider(context: Context): BaseListAdapter.ItemTextProvider<VisitEntityPresentationState> {
            return BaseListAdapter.ItemTextProvider { item: VisitEntityPresentationState ->
                context.getString(
                    if (item.direction == VisitEntityDirection.UPCOMING) {
                        R.string.profile_schedule_upcoming_section_header_label
                    } else {
                        R.string.profile_schedule_previous_section_header_label
                    }
                )
            }
        }
    }

    override fun getEmptyText(): String? = ""

    /**
     * These three listeners are held weakly, so the caller must keep its own strong reference to
     * each lambda; once one is collected, get() returns null and the matching click does nothing.
     */
    internal var actionListenerRef: WeakReference<(ActionButtonState, Int) -> Unit>? = null
    internal var exploreListenerRef: WeakReference<(ProfileAction) -> Unit>? = null
    internal var clickListenerRef: WeakReference<(VisitEntity) -> Unit>? = null
    /**
     * Unlike the other three listeners, this one is held strongly by the adapter.
     */
    internal var viewMetricsClickListener: ((PreviousVisitView) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val originalViewType = super.getItemViewType(position)
        // only plain item rows are split into the visit row types
        if (originalViewType != -59) {
            return originalViewType
        }
        // Every AvailableState is split by its entity's isUpcoming(); for example, an upcoming
        // visit gets ViewTypeUpcomingVisitEntity and a past one gets ViewTypePreviousVisitEntity,
        // while an EmptyVisitState always gets the empty-action row.
        return when (val item = getItem(position) as VisitEntityPresentationState) {
            is VisitEntityPresentationState.AvailableState -> when {
                item.entity.isUpcoming() -> ViewTypeUpcomingVisitEntity
                else -> ViewTypePreviousVisitEntity
            }

            is VisitEntityPresentationState.EmptyVisitState -> ViewTypeEmptyAction
        }
    }

    /**
     * Throws IllegalStateException for any type outside the three constants, so this method,
     * createViewHolder and getItemViewType must be changed together.
     */
    override fun getLayoutForViewType(viewType: Int): Int = when (viewType) {
        ViewTypeUpcomingVisitEntity -> R.layout.fragment_profile_schedule_upcoming_visit_row
        ViewTypePreviousVisitEntity -> R.layout.fragment_profile_schedule_previous_visit_row
        ViewTypeEmptyAction -> R.layout.fragment_profile_empty_action_row

        else -> {
            error("Invalid view type")

        }
    }

    /**
     * Each holder wraps the generated binding for the inflated view; the row type decides both the
     * binding class and the holder class.
     */
    override fun createViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder = when (viewType) {
        ViewTypeUpcomingVisitEntity -> UpcomingVisitEntityViewHolder(UpcomingVisitRowBinding.bind(view))

        ViewTypePreviousVisitEntity -> PreviousVisitEntityViewHolder(PreviousVisitRowBinding.bind(view))

        ViewTypeEmptyAction -> EmptyVisitEntityViewHolder(EmptyActionRowBinding.bind(view))

        else -> {
            error("Invalid view type")
        }
    }

    override fun onCreateSectionViewHolder(convertView: View): SectionViewHolder {
        // Header rows use their own binding, and the base adapter asks for the right icon view
        // through getRightIconView.
        return HeaderViewHolder(HeaderRowBinding.bind(convertView))
    }

    override fun bindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder, viewType: Int) {
        // The cast assumes every bound item row is a VisitItem, which the constructor's item type
        // guarantees.
        val state = getItem(position) as VisitEntityPresentationState

        when (state) {
            is VisitEntityPresentationState.EmptyVisitState -> {
                (viewHolder as EmptyVisitEntityViewHolder).bind(state.emptyScheduleState(context = context))
            }

            is VisitEntityPresentationState.AvailableState -> {
                // An AvailableState bound with any other view type is left unbound; only the two
                // visit row types are handled.
                when (viewType) {
                    ViewTypeUpcomingVisitEntity -> {
                        (viewHolder as UpcomingVisitEntityViewHolder).bind(state)
                    }

                    ViewTypePreviousVisitEntity -> {
                        (viewHolder as PreviousVisitEntityViewHolder).bind(state.entity.toScheduleItemState(context = context))
                    }
                }
            }
        }
    }

    override fun getItemAt(position: Int): VisitEntityPresentationState {
        // adds a placeholder row, once the list is laid out, when the upcoming section has no visits
        val item = super.getItemAt(position)
        val upcomingLabel = context.getString(R.string.profile_schedule_upcoming_section_header_label)
        // This check runs on every item lookup, so a placeholder is requested every time the
        // upcoming section is found empty, not just once.
        if (getItemsInSection(upcomingLabel).isEmpty()) {
            // The add is posted to the main looper, so it happens after the current lookup returns
            // rather than changing the list mid-call.
            Handler(Looper.getMainLooper()).post {
                // The check is repeated inside the posted block, so a post that runs after the
                // section already holds a row adds nothing.
                if (getItemsInSection(upcomingLabel).isEmpty()) addItem(VisitEntityPresentationState.EmptyVisitState(VisitEntityDirection.UPCOMING))
            }
        }
        return item
    }

    /**
     * Common base for the three item holders, giving them the base adapter's ItemViewHolder
     * behaviour.
     */
    open inner class BaseViewHolder(itemView: View) : ItemViewHolder(itemView)

    /**
     * Must be called before clicks can reach the screen; until it is, the weak-reference fields
     * are null and every click handler is a no-op.
     */
    fun setListeners(
        clickListener: (VisitEntity) -> Unit,
        actionListener: (ActionButtonState, Int) -> Unit,
        exploreListener: (ProfileAction) -> Unit,
        viewMetricsClick: (PreviousVisitView) -> Unit,
    ) {
        clickListenerRef = WeakReference(clickListener)
        actionListenerRef = WeakReference(actionListener)
        exploreListenerRef = WeakReference(exploreListener)
        viewMetricsClickListener = viewMetricsClick
    }

    private inner class HeaderViewHolder(
        private val headerBinding: HeaderRowBinding
    ) : SectionViewHolder(headerBinding.root) {

        /**
         * Exposes the header's right icon to the base section holder.
         */
        override fun getRightIconView(): View = headerBinding.rightIcon
    }

    inner class UpcomingVisitEntityViewHolder(
        private val binding: UpcomingVisitRowBinding
    ) : BaseViewHolder(binding.root) {

        /**
         * Fills every field of an upcoming visit row. Because holders are reused, each optional
         * view is given an explicit visibility, except the time zone, which is only ever made
         * visible here.
         */
        fun bind(itemState: VisitEntityPresentationState.AvailableState) {
            // Gathers the spoken text for the whole row, one line per shown field (for example
            // date, time, zone name, duration, class), and is set on the root at the end of bind.
            val contentDesc = StringBuilder()
            val visit = itemState.entity.toDisplayModel(context = context)

            itemView.setOnClickListener {
                // The weak reference is resolved at click time, so a listener collected after
                // binding produces no call.
                clickListenerRef?.let { clickListenerRef ->
                    val clickListener = clickListenerRef.get()
                    clickListener?.invoke(itemState.entity)
                }
            }

            binding.date.text = visit.startDate
            contentDesc.append(visit.startDate)
            contentDesc.append('\n')

            binding.time.text = visit.startTime
            contentDesc.append(visit.startTime)
            contentDesc.append('\n')

            binding.timeZone.text = visit.timeZone
            // The row shows the short timeZone text, but the description gets the spoken
            // timeZoneName instead; nothing about the zone is added when it is blank.
            if (visit.timeZone.isNotBlank()) {
                binding.timeZone.visibility = View.VISIBLE
                contentDesc.append(visit.timeZoneName)
                contentDesc.append('\n')
            }

            binding.duration.text = visit.duration
            // The duration text and its spoken form are separate; the description uses the spoken
            // form.
            binding.duration.contentDescription = visit.durationDescription
            contentDesc.append(visit.durationDescription)
            contentDesc.append('\n')

            binding.className.text = visit.className
            contentDesc.append(visit.className)
            contentDesc.append('\n')

            if (visit.staffName.isNotBlank()) {
                binding.staffName.text = visit.staffName
                binding.staffName.visibility = View.VISIBLE
                // The substitute marker and the brand secondary color both depend on
                // substituteStaff, and neither is applied when the staff name is blank.
                binding.substituteIndicator.visibility = when (visit.substituteStaff) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                val staffColor: Int = (visit.substituteStaff).let { substituteStaff ->
                    when (substituteStaff) {
                        true -> binding.staffName.context.resolveColorAttribute(colorAttr = R.attr.brandColorSecondary)

                        else -> binding.staffName.context.resolveColorAttribute(colorAttr = R.attr.secondaryTextColor)
                    }
                }

                binding.staffName.setTextColor(staffColor)
                contentDesc.append(visit.staffName)
                contentDesc.append('\n')
            } else {
                binding.staffName.visibility = View.GONE
            }

            binding.location.text = visit.locationName
            contentDesc.append(visit.locationName)
            contentDesc.append('\n')


            // The spot icon and label are only set when a spot reservation exists, and the label
            // is added to the description.
            visit.spotReservationView?.let { spot ->
                binding.spotIcon.loadSvg(spot.iconUrl, null)
                val text = spot.buildLabel(context)
                binding.spotName.text = text
                contentDesc.append(text)
                contentDesc.append('\n')
            }
            // The icon is hidden when either the spot or its iconUrl is null, but the label only
            // when the spot itself is null, so a spot without an icon URL still shows its name.
            binding.spotIcon.visibility = when (visit.spotReservationView?.iconUrl) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            binding.spotName.visibility = when (visit.spotReservationView) {
                null -> View.GONE
                else -> View.VISIBLE
            }


            // The waitlist label and position are shown or hidden together, based on whether the
            // position text is empty.
            if (visit.waitlistPosition.isNotEmpty()) {
                binding.waitlistPosition.text = visit.waitlistPosition
                binding.waitlistLabel.visibility = View.VISIBLE
                binding.waitlistPosition.visibility = View.VISIBLE
                contentDesc.append(visit.waitlistPosition)
                contentDesc.append('\n')
            } else {
                binding.waitlistLabel.visibility = View.GONE
                binding.waitlistPosition.visibility = View.GONE
            }

            // While the secondary action is loading its icon is cleared, so only the progress bar
            // shows on the button.
            binding.secondaryAction.icon = when (itemState.isSecondaryActionLoading) {
                false -> {
                    binding.secondaryAction.context.tintDrawable(
                        binding.secondaryAction.context.resolveColorAttribute(colorAttr = R.attr.brandContrastingColor),
                        drawableId = R.drawable.ic_livestream,
                    )
                }

                true -> null
            }
            binding.secondaryProgressBar.visibility = when (itemState.isSecondaryActionLoading) {
                true -> View.VISIBLE
                else -> View.GONE
            }


            // Visibility follows the button state alone; a loading button stays visible with empty
            // text.
            binding.secondaryAction.visibility = when (visit.secondaryActionButton) {
                ActionButtonState.NoAction -> View.GONE
                else -> View.VISIBLE
            }
            // The label enters the description only when not loading, matching what is shown on
            // screen.
            binding.secondaryAction.text = when (itemState.isSecondaryActionLoading) {
                true -> ""
                else -> {
                    contentDesc.append(visit.secondaryActionButton.label)
                    contentDesc.append('\n')
                    visit.secondaryActionButton.label
                }
            }
            // The callback object receives the adapter, the display model and this holder.
            binding.secondaryAction.setOnClickCallback(
                ProfileScheduleVisitAdapterUpcomingVisitEntityViewHolderBindClosure2x2(
                    this@ProfileScheduleVisitAdapter,
                    visit,
                    this,
                )
            )


            binding.primaryProgressBar.visibility = when (itemState.isPrimaryActionLoading) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // The primary button works like the secondary one: its text is blank while loading,
            // and its label is added to the description otherwise.
            binding.actionButton.text = when (itemState.isPrimaryActionLoading) {
                true -> ""
                else -> {
                    contentDesc.append(visit.primaryActionButtonState.label)
                    contentDesc.append('\n')
                    visit.primaryActionButtonState.label
                }
            }
            // layoutPosition is read when the click happens, so the listener gets the row's
            // current position, not the one it had when bound.
            binding.actionButton.setOnClickListener { view ->
                actionListenerRef?.let { actionListenerRef ->
                    val actionListener = actionListenerRef.get()
                    actionListener?.invoke(
                        visit.primaryActionButtonState,
                        layoutPosition
                    )
                }
            }

            binding.actionButton.visibility = when (visit.primaryActionButtonState) {
                ActionButtonState.NoAction -> View.GONE
                else -> View.VISIBLE
            }

            // The built string, with one newline after each included field, becomes the row's
            // accessibility description.
            binding.root.contentDescription = contentDesc
        }
    }

    inner class PreviousVisitEntityViewHolder(
        private val binding: PreviousVisitRowBinding
    ) : BaseViewHolder(binding.root) {


        /**
         * Fills a past-visit row from the mapped PreviousVisitView; unlike the upcoming row, it
         * has no loading states and shows a rating and an optional metrics button.
         */
        fun bind(item: PreviousVisitView) {
            val contentDesc = StringBuilder()
            // Past rows take no whole-row click, so any listener on the item view is removed.
            itemView.setOnClickListener(null)

            binding.date.text = item.startDate
            contentDesc.append(item.startDate)
            contentDesc.append('\n')

            binding.time.text = item.startTime
            contentDesc.append(item.startTime)
            contentDesc.append('\n')

            binding.timeZone.text = item.timeZone
            // As in the upcoming row, the time zone is only made visible here, and its spoken name
            // is used for the description.
            if (item.timeZone.isNotBlank()) {
                binding.timeZone.visibility = View.VISIBLE
                contentDesc.append(item.timeZoneName)
                contentDesc.append('\n')
            }

            binding.duration.text = item.duration
            binding.duration.contentDescription = item.durationDescription
            contentDesc.append(item.durationDescription)
            contentDesc.append('\n')

            binding.className.text = item.className
            contentDesc.append(item.className)
            contentDesc.append('\n')


            // Staff name has no substitute styling in past rows; it is hidden when blank.
            if (item.staffName.isNotBlank()) {
                binding.staffName.text = item.staffName
                binding.staffName.visibility = View.VISIBLE
                contentDesc.append(item.staffName)
                contentDesc.append('\n')
            } else {
                binding.staffName.visibility = View.GONE
            }

            binding.location.text = item.locationName
            contentDesc.append(item.locationName)
            contentDesc.append('\n')

            item.spotReservationView?.let { spot ->
                binding.spotIcon.loadSvg(spot.iconUrl, null)
                val text = spot.buildLabel(context = context)
                binding.spotName.text = text
                contentDesc.append(text)
                contentDesc.append('\n')
            }
            // As in the upcoming row, the icon depends on iconUrl and the label only on the spot.
            binding.spotIcon.visibility = when (item.spotReservationView?.iconUrl) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            binding.spotName.visibility = when (item.spotReservationView) {
                null -> View.GONE
                else -> View.VISIBLE
            }

            // The rating bar is shown only for a reviewed visit, using that review's numeric
            // rating converted to Float; every other review state hides it.
            when (val ratingState = item.ratingState) {
                is VisitReviewState.VisitReviewed -> {
                    binding.ratingBar.visibility = View.VISIBLE
                    binding.ratingBar.rating = ratingState.rating.rating.toFloat()
                }

                else -> {
                    binding.ratingBar.visibility = View.GONE
                }
            }

            binding.root.contentDescription = contentDesc

            // Resets the action button to the no-metrics layout on each bind, so a recycled holder
            // that earlier showed metrics does not keep the chained constraints.
            setActionButtonConstraints(binding)

            // Without metrics, a NoAction button is removed from layout entirely.
            actionButtonState(binding.actionButton, item.actionButtonState, View.GONE)

            // With metrics the action button is bound again with INVISIBLE, so a NoAction button
            // keeps its space in the chain instead of collapsing, and it is then chained from the
            // parent start to the metrics button.
            if (item.visitMetricsEntity?.hasMetrics == true) {
                binding.viewMetricsActionButton.visibility = View.VISIBLE
                actionButtonState(binding.actionButton, item.actionButtonState, View.INVISIBLE)
                val layoutParams =
                    binding.actionButton.layoutParams as ConstraintLayout.LayoutParams

                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToStart = R.id.view_metrics_action_button
                layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                // endToEnd is cleared because the reset step pinned the button to the parent end,
                // which would conflict with the chain to the metrics button.
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET

                binding.actionButton.layoutParams = layoutParams

                // The metrics callback receives the adapter and this item.
                binding.viewMetricsActionButton.setOnClickCallback(
                    ProfileScheduleVisitAdapterPreviousVisitEntityViewHolderBindClosure1x2x2(this@ProfileScheduleVisitAdapter, item)
                )
            }
        }

        /**
         * Shows the button with its label and click callback for any real action; for NoAction it
         * applies the caller's visibility, either GONE or INVISIBLE depending on whether the
         * metrics button is present.
         */
        private fun actionButtonState(actionButton: Button, state: ActionButtonState, noneStateVisibility: Int) {
            when (state) {
                is ActionButtonState.NoAction -> {
                    actionButton.visibility = noneStateVisibility
                }
                else -> {
                    actionButton.visibility = View.VISIBLE
                    actionButton.text = state.label
                    actionButton.setOnClickCallback(
                        ProfileScheduleVisitAdapterPreviousVisitEntityViewHolderActionButtonStateClosure(
                            this@ProfileScheduleVisitAdapter,
                            state,
                            this,
                        )
                    )
                }
            }
        }

        /**
         * Hides the metrics button and pins the action button to the parent end, with no start
         * constraint and no link to the metrics button.
         */
        private fun setActionButtonConstraints(binding: PreviousVisitRowBinding) {
            binding.viewMetricsActionButton.visibility = View.GONE
            val layoutParams =
                binding.actionButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            binding.actionButton.layoutParams = layoutParams
        }

    }

    private inner class EmptyVisitEntityViewHolder(
        private val binding: EmptyActionRowBinding
    ) : BaseViewHolder(binding.root) {

        /**
         * The message joins title and description with one space; the explore button appears only
         * for a LabelAction and is hidden for any other action.
         */
        fun bind(item: EmptyScheduleState) {
            binding.emptyMessage.text = item.title + " " + item.description
            when (item.action) {
                is ProfileAction.LabelAction -> {
                    binding.exploreAction.visibility = View.VISIBLE
                    binding.exploreAction.text = (item.action as ProfileAction.LabelAction).label
                    binding.exploreAction.setOnClickListener { view ->
                        exploreListenerRef?.let { exploreListenerRef ->
                            val exploreListener = exploreListenerRef.get()
                            // The explore listener is resolved from its weak reference at click
                            // time and receives the whole action, not just its label.
                            exploreListener?.invoke(item.action)
                        }
                    }
                }

                else -> binding.exploreAction.visibility = View.GONE
            }
        }
    }
}
