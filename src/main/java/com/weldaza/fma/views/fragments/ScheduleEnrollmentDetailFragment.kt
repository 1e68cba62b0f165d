/*
 * Shows an enrollment's details from ScheduleEnrollmentDetailViewModel and lets the client book
 * it. The schedule from the navigation arguments goes to the view model, whose LiveData fields
 * fill a scrolling Compose column. Booking goes through viewModel.bookEnrollment with this
 * fragment as the Listener. The outcome comes back through onEnrollmentBooked or
 * onEnrollmentFailed, which either pop the screen or show a toast. With autoSignUp set, booking
 * starts by itself on first creation.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.model2.UiAction
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.feature.book.presentation.viewmodel.ScheduleEnrollmentDetailViewModel
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Details of an enrollment (workshop): name, dates, time, days, instructor, location, description and
 * prerequisites, with the button that enrolls the client (at once when opened with autoSignUp).
 */
class ScheduleEnrollmentDetailFragment : FMAFragment(), ScheduleEnrollmentDetailViewModel.Listener {

    private val args: ScheduleEnrollmentDetailFragmentArgs by navArgs()
    private val viewModel: ScheduleEnrollmentDetailViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, before the composable starts observing the view model's
        // fields.
        viewModel.setSchedule(args.classSchedule)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Each value recomposes the column when it changes. The flags start as false,
                    // so staff, description and prerequisites stay hidden until the view model
                    // turns them on.
                    val name = viewModel.enrollmentName.observeAsState().value.orEmpty()
                    val date = viewModel.enrollmentDate.observeAsState().value
                    val isTbd = viewModel.isEnrollmentTBD.observeAsState(false).value
                    val time = viewModel.enrollmentTime.observeAsState().value
                    val days = viewModel.enrollmentDays.observeAsState().value
                    val staffName = viewModel.enrollmentStaffName.observeAsState().value
                    val showStaff = viewModel.shouldShowStaff.observeAsState(false).value
                    val location = viewModel.enrollmentLocation.observeAsState().value
                    val description = viewModel.enrollmentDescriptionNotes.observeAsState().value
                    val prerequisites = viewModel.enrollmentPrerequisiteNotes.observeAsState().value
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(text = name, style = MaterialTheme.typography.h6)
                        date?.let { Text(text = it, style = MaterialTheme.typography.body1) }
                        // A TBD enrollment shows the TBD text in place of the time. Otherwise a
                        // missing time shows as an empty line.
                        Text(
                            text = if (isTbd) stringResource(R.string.enrollment_time_tbd) else time.orEmpty(),
                            style = MaterialTheme.typography.body2,
                        )
                        days?.let { Text(text = it, style = MaterialTheme.typography.body2) }
                        // Staff appears only when the view model's flag is true and a name exists.
                        if (showStaff && staffName != null) {
                            Text(text = staffName.toString(), style = MaterialTheme.typography.body2)
                        }
                        location?.let { Text(text = it, style = MaterialTheme.typography.body2) }
                        // Description and prerequisites each have their own flag. A true flag with
                        // null text shows an empty line.
                        if (viewModel.shouldShowDescription.observeAsState(false).value) {
                            Text(text = description?.toString().orEmpty(), style = MaterialTheme.typography.body2)
                        }
                        if (viewModel.shouldShowPrerequisites.observeAsState(false).value) {
                            Text(text = prerequisites?.toString().orEmpty(), style = MaterialTheme.typography.body2)
                        }
                        Button(
                            onClick = { viewModel.bookEnrollment(args.classSchedule, this@ScheduleEnrollmentDetailFragment) },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(text = stringResource(R.string.book_now))
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState is null only on first creation, so autoSignUp books once and not
        // again after rotation or state restore.
        if (args.autoSignUp && savedInstanceState == null) {
            viewModel.bookEnrollment(args.classSchedule, this)
        }
    }

    override fun onEnrollmentBooked(classSchedule: ClassSchedule, response: UiAction) {
        // Dismiss pops the screen. Retry shows the requires-purchase message. ShowMessage shows
        // its own text, or the generic error when that text is null.
        when (response) {
            UiAction.Dismiss -> findNavController().popBackStack()
            UiAction.Retry -> showMessage(getString(R.string.enrollment_requires_purchase))
            is UiAction.ShowMessage -> showMessage(response.message ?: getString(R.string.generic_error_message))
        }
    }

    override fun onEnrollmentFailed(exception: Exception) {
        // A failure without a message falls back to the generic error text.
        showMessage(exception.message ?: getString(R.string.generic_error_message))
    }

    private fun showMessage(message: String) {
        // context is null once the fragment is detached. The toast is then skipped, where
        // requireContext would throw.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}
