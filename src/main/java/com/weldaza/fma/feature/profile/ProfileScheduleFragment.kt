/*
 * Shows the signed-in user's schedule of visits in a swipe-to-refresh list and routes taps on each
 * row to detail screens, cancellation, rating, livestream or metrics flows. The view model's
 * fetchVisits fills the visits LiveData, whose success value replaces the adapter contents, and
 * the four click lambdas passed to the adapter turn row events back into dialogs or navigation. A
 * deep-link objectId stored in the arguments is consumed once, on the first loaded list, to open
 * the rate-and-review dialog for the one matching visit. Cancellation goes through a confirmation
 * dialog, then an analytics breadcrumb, then a cancel request whose LiveData is observed for the
 * outcome.
 */
package com.weldaza.fma.feature.profile

import actionstate.ActionButtonState
import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import app.analytics.EventName
import analytics.NavigationHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import browser.branded
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.exception.ApplicationException
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.fma.feature.profile.presentation.LivestreamJoinState
import com.weldaza.fma.feature.profile.presentation.PreviousVisitView
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.VisitItem as VisitEntityState
import com.weldaza.fma.feature.profile.presentation.VisitReviewState
import com.weldaza.fma.feature.profile.presentation.mapper.daysFromToday
import com.weldaza.fma.views.fragments.dialogs.RateReviewDialog
import com.weldaza.properrideshop.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mindbodyonline.domain.ProgramType
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog
import app.common.isSubscribed
import app.binding.FragmentProfileScheduleBinding
import app.dialogs.showErrorDialog
import logging.Logger
import app.profile.bind.isGroupWithId
import app.model2.Livestream
import app.model2.ParcelableOption
import app.model2.VisitDetails
import app.model2.VisitEntity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.ConfirmationDialogState
import tracking.ReasonLabels

class ProfileScheduleFragment : Fragment(R.layout.fragment_profile_schedule) {
    companion object {
        /**
         * Builds the fragment with an arguments Bundle that is always present, even when the deep
         * link is null or has no usable objectId.
         */
        fun newInstance(deepLinkDataUri: Uri?): Fragment {
            val objectId = deepLinkDataUri?.getQueryParameter("objectId")

            return ProfileScheduleFragment().apply {
                arguments = Bundle()
                    .apply {
                        // Only a numeric value is stored: "objectId=123" puts 123L, while "abc" or
                        // a missing parameter leaves the Bundle empty.
                        objectId?.toLongOrNull()?.let {
                            putLong("objectId", it)
                        }
                    }
            }
        }
    }

    /**
     * Obtained through sharedViewModel, so it is scoped to the host activity and its selected user
     * is shared with other screens, unlike the fragment-scoped profileViewModel below.
     */
    internal val userViewModel: UserViewModel by sharedViewModel()
    private val profileViewModel: ProfileScheduleViewModel by viewModel()
    /**
     * Assigned in onViewCreated; every listener and helper below reads it, so none of them may run
     * before the view exists.
     */
    internal lateinit var visitAdapter: ProfileScheduleVisitAdapter
    /**
     * True until the first visit list arrives when a non-zero objectId was passed in; setVisits
     * clears it so the deep-link dialog opens at most once.
     */
    private var shouldOpenFromArgs = false
    private var binding: FragmentProfileScheduleBinding? = null

    /**
     * Receives the row's button state plus the row's adapter position, which the handlers use to
     * read the row back from visitAdapter.
     */
    private val visitActionItemClicked: (ActionButtonState, Int) -> Unit = { state, itemIndex ->
        when (state) {
            is ActionButtonState.DirectionsAction -> {
                // Show a dialog to cancel the visit
                showCancellationOptions(state.cancellabilityStatus, itemIndex)
            }

            is ActionButtonState.CallAction -> {
                showRateReviewDialog(index = itemIndex)
            }

            is ActionButtonState.ContactAction -> {
                showRateReviewDialog(index = itemIndex)
            }

            is ActionButtonState.LivestreamAction -> {
                openLivestream(state.livestreamUrl, itemIndex)
            }

            ActionButtonState.NoAction -> {
                Logger.info("No action clicked")
            }
        }
    }

    private val exploreActionItemClicked: (ProfileAction) -> Unit = { state ->
        when (state) {
            is ProfileAction.LabelAction -> {
                selectBookingTab()
            }

            ProfileAction.NoLabelAction -> {
                Logger.info("No action clicked")
            }
        }
    }

    /**
     * Appointments pick between two routes by a feature flag, and only the newer route also
     * carries the analytics region; class visits always use the class-details route with a region.
     */
    private val visitClickListener: (VisitEntity) -> Unit = { item ->
        when (val details = item.details) {
            is VisitDetails.Appointment -> {
                if (profileViewModel.isNewAppointmentDetailEnabled().isEnabled()) {
                    findNavController()
                        .navigate(
                            ProfileFragmentDirections.toAppointmentDetailsActivity(
                                appointmentVisitId = item.siteVisitId,
                                siteId = item.location.siteId.toLong(),
                                region = AnalyticsScope.scope()
                            )
                        )
                } else {
                    findNavController()
                        .navigate(
                            ProfileFragmentDirections.toAppointmentDetailsActivityLegacy(
                                appointmentVisitId = item.siteVisitId,
                                siteId = item.location.siteId.toLong()
                            )
                        )
                }
            }

            is VisitDetails.ClassVisit -> {
                findNavController()
                    .navigate(
                        ProfileFragmentDirections.toClassDetailsActivity(
                            classInstanceId = details.classDetails.classInstanceId,
                            siteId = item.location.siteId.toLong(),
                            region = AnalyticsScope.scope()
                        )
                    )
            }
        }
    }

    /**
     * When the row has no metrics entity, visitId falls back to 0L and activityRecord is null, so
     * the metrics screen still opens with only the display fields.
     */
    private val viewMetricsClickListener: (item: PreviousVisitView) -> Unit = { item ->
        findNavController()
            .navigate(
                ProfileFragmentDirections.toPerformanceMetricsActivity(
                    PerformanceMetricsScreenArgs(
                        siteId = item.siteId,
                        visitId = item.visitMetricsEntity?.visitId ?: 0L,
                        classNameDuringVisit = item.className,
                        displayDate = item.metricsDisplayDate,
                        displayTime = item.metricsDisplayTimeWithZone,
                        displayDurationInMinutes = item.displayDurationInMinutes,
                        durationDescription = item.durationDescription,
                        activityRecord = item.visitMetricsEntity?.activityRecord
                    )
                )
            )
    }

    override fun onStart() {
        super.onStart()

        // Refreshes on every start, so returning from detail or cancel screens shows current data.
        profileViewModel.fetchVisits()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = FragmentProfileScheduleBinding.bind(view)
        binding = viewBinding
        // Bundle.getLong returns 0 for a missing key, so a Bundle without objectId gives false and
        // one holding 123L gives true.
        shouldOpenFromArgs = arguments?.getLong("objectId") != 0L
        visitAdapter =
            ProfileScheduleVisitAdapter(
                view.context,
                listOf()
            )
        // Must happen before the list can emit clicks, since the adapter starts empty and is
        // filled only by setVisits.
        visitAdapter.setListeners(
            visitClickListener,
            visitActionItemClicked,
            exploreActionItemClicked,
            viewMetricsClickListener
        )

        viewBinding.recyclerView.apply {
            adapter = visitAdapter
        }

        viewBinding.swipeRefreshLayout.apply {
            setOnRefreshListener {
                profileViewModel.fetchVisits()
            }
        }

        // The observer wraps a closure built from this view's binding, and it is tied to
        // viewLifecycleOwner so it stops when the view is destroyed.
        profileViewModel.loading.observe(
            viewLifecycleOwner,
            FunctionObserver(ProfileScheduleFragmentOnViewCreatedClosure1x2(viewBinding))
        )

        // Only success and failure are handled; any other Result2 state leaves the list and
        // dialogs as they are.
        profileViewModel.visits.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Result2.Success -> setVisits(state.value)
                is Result2.Failure -> showError(state.error)
                else -> {}
            }
        }

        // Maps each livestream join outcome to either opening the stream or a simple message; Idle
        // is the no-op state.
        profileViewModel.navigation.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LivestreamJoinState.Join -> {
                    launchLivestream(state.livestreamUrl)
                }

                LivestreamJoinState.Ended -> {
                    showMessage(getString(R.string.live_stream_ended))
                }

                LivestreamJoinState.TooEarly -> {
                    showMessage(getString(R.string.live_stream_too_early))
                }

                LivestreamJoinState.Idle -> Unit
            }
        }

        // If selectedUser already holds a value, LiveData delivers it on observe, so switching
        // users as well as first binding trigger a fetch.
        userViewModel.selectedUser.observe(viewLifecycleOwner) {
            profileViewModel.fetchVisits()
        }

        profileViewModel.fetchVisits()
    }

    fun scrollToTop() {
        // Safe to call before the view exists; the null binding makes it do nothing.
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Replaces the whole list on each result rather than merging, so stale rows disappear after a
     * refresh.
     */
    private fun setVisits(presentationState: List<VisitEntityState>) {
        visitAdapter.clear()
        visitAdapter.addAll(presentationState)

        if (shouldOpenFromArgs) {
            // Cleared before the lookup so a later refresh cannot reopen the dialog, even when no
            // row matches.
            shouldOpenFromArgs = false
            arguments?.getLong("objectId")
                ?.let { objectId ->
                    arguments?.remove("objectId")
                    val matches =
                        presentationState.filter { state ->
                            state.isGroupWithId(objectId)
                        }

                    // Zero matches or several matches open nothing; only a single group with that
                    // id is treated as the deep-link target.
                    if (matches.size == 1) {
                        showRateReviewDialog(visitEntityState = matches.first())
                    }
                }
        }
    }

    /**
     * Switches the host's bottom navigation to the booking tab; if the activity has no such view,
     * or it is another type, nothing happens.
     */
    private fun selectBookingTab() {
        (requireActivity().findViewById<View>(R.id.bottom_navigation) as? BottomNavigationView)?.setSelectedItemId(
            R.id.book_nav
        )
    }

    private fun launchLivestream(livestreamUri: Uri) {
        // Without an attached context, for example after the fragment is detached, the link is
        // silently not opened.
        context?.let { context ->
            CustomTabsIntent.Builder()
                .branded(context)
                .build()
                .launchUrl(context, livestreamUri)
        }
    }

    /**
     * Only rows that are AvailableState reach the view model; any other row type at that position
     * is ignored.
     */
    private fun openLivestream(livestreamUrl: String, itemIndex: Int) {
        (visitAdapter.getItem(itemIndex) as? VisitEntityState.AvailableState)?.let {
            profileViewModel.processLivestreamUrl(
                it.entity,
                livestreamUrl,
                ProfileScheduleFragmentOpenLivestreamClosure1x1(it, this, itemIndex)
            )
        }
    }

    /**
     * Records one booking breadcrumb for a visit; the flags are derived from the visit itself, so
     * callers pass only status, lateness and an optional error text.
     */
    internal fun logVisitAction(
        status: String,
        visitEntity: VisitEntity,
        isLate: Boolean = false,
        errorMessage: String? = null
    ) {
        BreadcrumbTracker.logClassBookingEvent(
            name = EventName.breadcrumbEvent(),
            type = NewRelicLog.BreadcrumbType.FEATURE,
            feature = if (visitEntity.isSubscribed()) {
                NavigationHelper.subscribedSource()
            } else {
                NavigationHelper.defaultSource()
            },
            region = AnalyticsScope.scope(),
            screen = AnalyticsEvents.tracker(),
            action = if (isLate) {
                ReasonLabels.lateLabel()
            } else {
                ReasonLabels.onTimeLabel()
            },
            status = status,
            isLivestream = ((visitEntity.details as? VisitDetails.ClassVisit)?.classDetails?.contentFormatEntity is Livestream.Online),
            isPickASpot = ((visitEntity.details as? VisitDetails.ClassVisit)?.classDetails?.spotReservation != null),
            isSingleDayEnrollment = visitEntity.programType == ProgramType.ENROLLMENT,
            numberOfDaysFromToday = visitEntity.daysFromToday(),
            errorMessage = errorMessage
        )
    }

    private fun showMessage(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Precondition: the row at itemIndex must be an AvailableState, because the cast is unchecked.
     * The dialog chosen depends on program type first, then on waitlist status, then on the
     * cancellability option; program types other than appointment, enrollment and class show
     * nothing.
     */
    private fun showCancellationOptions(cancellabilityStatusEntity: ParcelableOption, itemIndex: Int) {
        val visit = visitAdapter.getItem(itemIndex) as VisitEntityState.AvailableState
        val infoData = visit.entity
        when (infoData.programType) {
            ProgramType.APPOINTMENT -> {
                if (cancellabilityStatusEntity == ParcelableOption.EarlyCancellable) {
                    showCancelDialog(
                        positiveButtonLabel = getString(R.string.cancel_booking_button_text),
                        message = getString(
                            R.string.appointment_cancel_confirmation_message,
                            infoData.name
                        ),
                        visitEntityState = visit,
                        visitEntity = infoData,
                        itemIndex = itemIndex,
                        isLate = false
                    )
                } else if (cancellabilityStatusEntity == ParcelableOption.LateCancellable) {
                    showCancelDialog(
                        positiveButtonLabel = getString(R.string.late_cancel_booking_button_text),
                        message = getString(R.string.class_late_cancel_message),
                        visitEntityState = visit,
                        visitEntity = infoData,
                        itemIndex = itemIndex,
                        isLate = false
                    )
                } else if (cancellabilityStatusEntity == ParcelableOption.NotCancellable) {
                    // Appointments that cannot be cancelled only offer calling the location, with
                    // no breadcrumb logged.
                    showCallDialog(infoData.location.phoneNumber)
                }
            }

            ProgramType.ENROLLMENT,
            ProgramType.CLASS -> {
                if (infoData.isSubscribed()) { // user is on waitlist
                    showCancelDialog(
                        positiveButtonLabel = getString(R.string.leave_waitlist_button_text),
                        message = getString(
                            R.string.class_remove_waitlist_warning_msg,
                            infoData.name
                        ),
                        visitEntityState = visit,
                        visitEntity = infoData,
                        itemIndex = itemIndex,
                        isLate = false
                    )
                } else {
                    // Only the class and enrollment late branch passes isLate = true, which
                    // changes the logged action label to the late one.
                    if (cancellabilityStatusEntity == ParcelableOption.EarlyCancellable) {
                        showCancelDialog(
                            positiveButtonLabel = getString(R.string.cancel_booking_button_text),
                            message = getString(
                                R.string.class_cancel_warning_msg,
                                infoData.name
                            ),
                            visitEntityState = visit,
                            visitEntity = infoData,
                            itemIndex = itemIndex,
                            isLate = false
                        )
                    } else if (cancellabilityStatusEntity == ParcelableOption.LateCancellable) {
                        showCancelDialog(
                            positiveButtonLabel = getString(R.string.late_cancel_booking_button_text),
                            message = getString(R.string.class_late_cancel_message),
                            visitEntityState = visit,
                            visitEntity = infoData,
                            itemIndex = itemIndex,
                            isLate = true
                        )
                    } else if (cancellabilityStatusEntity == ParcelableOption.NotCancellable) {
                        showCallDialog(infoData.location.phoneNumber)
                        // Logs the refused cancellation as an error breadcrumb alongside the call
                        // dialog.
                        logVisitAction(
                            ConfirmationDialogState.cancelClassError(),
                            infoData,
                            false,
                            "Cancel class error - Not cancellable"
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Shows a confirm-or-dismiss dialog; confirming logs a breadcrumb for class and enrollment
     * visits, starts the cancel request and observes its result. Dismissing does nothing.
     */
    private fun showCancelDialog(
        positiveButtonLabel: String,
        message: String,
        visitEntityState: VisitEntityState.AvailableState,
        visitEntity: VisitEntity,
        itemIndex: Int,
        isLate: Boolean
    ) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(positiveButtonLabel) { dialogInterface, i ->
                    if (visitEntity.programType == ProgramType.ENROLLMENT ||
                        visitEntity.programType == ProgramType.CLASS
                    ) {
                        logVisitAction(
                            ConfirmationDialogState.cancelStatus(),
                            visitEntity,
                            isLate
                        )
                    }
                    // The closure passed here carries the row state, this fragment and its index
                    // so the view model can call back about that specific row.
                    val cancelResponse = profileViewModel.cancel(
                        visitEntity,
                        ProfileScheduleFragmentShowCancelDialogCancelVisitLiveDataClosure1x1x1(visitEntityState, this, itemIndex)
                    )

                    // Each confirmation adds a new observer on the returned LiveData; it is bound
                    // to the view lifecycle, so it is removed when the view is destroyed.
                    cancelResponse.observe(
                        viewLifecycleOwner,
                        FunctionObserver(
                            ProfileScheduleFragmentShowCancelDialogClosure1x1x1(this, visitEntity, isLate, itemIndex, cancelResponse)
                        )
                    )
                }
                .setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user must still place the
     * call.
     */
    private fun showCallDialog(phoneNumber: String) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setMessage(getString(R.string.cannot_cancel_message, phoneNumber))
                .setPositiveButton(R.string.call_menu_title) { dialogInterface, i ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_DIAL
                    intent.data = Uri.parse("tel: $phoneNumber")
                    startActivity(intent)
                }
                .setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    /**
     * An explicit state wins over an index; with neither, or with a row that is not
     * AvailableState, no dialog is shown. From the deep-link path index stays null, so the update
     * callback gets no adapter position.
     */
    private fun showRateReviewDialog(visitEntityState: VisitEntityState? = null, index: Int? = null) {
        (if (visitEntityState != null) {
            visitEntityState as? VisitEntityState.AvailableState
        } else {
            index?.let { visitAdapter.getItem(it) } as? VisitEntityState.AvailableState
        })?.let { state ->
            val infoData = state.entity
            // A visit already reviewed seeds the dialog with its previous rating; otherwise the
            // rating passed is null.
            val reviewed = infoData.ratingState as? VisitReviewState.VisitReviewed
            val dialog = RateReviewDialog.newInstance(infoData, reviewed?.rating)
            dialog.setUpdateCallback(VisitUpdateCallback(infoData, index, this))
            // The dialog is shown only while the fragment is attached to an activity.
            activity?.let { activity ->
                dialog.show(activity.supportFragmentManager, "RateReviewDialog")
            }
        }
    }

    /**
     * Every error is logged first; application errors show their own message, with an empty string
     * when it is null, and all others go to the shared error dialog on the possibly null activity.
     */
    internal fun showError(error: Throwable) {
        Logger.error(error, "Something went wrong")
        when (error) {
            is ApplicationException -> {
                showMessage(error.message ?: "")
            }

            else -> {
                activity.showErrorDialog(error)
            }
        }
    }
}
