/*
 * Lists the session types of a set of programs for the selected location, grouped under program
 * headers, and opens a session type's bookable times when tapped. Loading runs in lifecycleScope
 * and writes into two Compose state holders, sessionTypes and failed. SessionTypesView reads those
 * two to choose between error, loading, empty and list. The program ids come from a
 * comma-separated string argument.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.core.data.remote.service.AppointmentTypeService
import com.weldaza.fma.feature.book.BookNavDirections
import com.weldaza.fma.feature.book.LoadingView
import com.weldaza.fma.feature.common.composables.EmptyErrorType
import com.weldaza.fma.feature.common.composables.EmptyErrorView
import com.weldaza.fma.feature.common.composables.EmptyErrorViewState
import com.weldaza.fma.feature.common.composables.listHeaderView
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.model.SessionType
import com.weldaza.properrideshop.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The Appointments tab of the Book screen: the session types of the tab's programs; picking one shows its bookable times. */
class ScheduleAppointments : Fragment() {

    private val appointmentTypeService: AppointmentTypeService by inject()
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId by inject()

    /**
     * Null means the list is still loading. An empty list means the fetch found no session types.
     */
    private val sessionTypes = mutableStateOf<List<SessionType>?>(null)
    private val failed = mutableStateOf(false)

    /**
     * Parsed again on each access. For example, " 12, 7,x," gives [12, 7]: blanks and non-numbers
     * are dropped, and a missing argument gives an empty list.
     */
    private val programIds: List<Int>
        get() = arguments?.getString(ARG_PROGRAM_IDS).orEmpty()
            .split(",")
            .mapNotNull { it.trim().toIntOrNull() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so coming back to the tab fetches the list again.
        loadSessionTypes()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    SessionTypesView(sessionTypes.value, failed.value)
                }
            }
        }
    }

    private fun loadSessionTypes() {
        // Resetting both states first puts the view back into loading, including after a refresh
        // from the error view.
        failed.value = false
        sessionTypes.value = null
        lifecycleScope.launch {
            try {
                // The selected location's subscriber id serves as the site id for the request.
                val siteId = getSelectedLocationSubscriberId.asSuspending().value
                // Sorted by program name, then by session name ignoring case, so the grouping in
                // SessionTypesView meets each program once and in order. Missing names count as
                // empty strings and sort first.
                sessionTypes.value = appointmentTypeService.getSessionTypes(siteId, programIds)
                    .sortedWith(compareBy({ it.programName.orEmpty() }, { it.name.orEmpty().lowercase() }))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the screen stops the coroutine instead
                // of showing the error view.
                throw e
            } catch (e: Exception) {
                // Any other failure shows the error view, whose refresh action calls
                // loadSessionTypes again.
                failed.value = true
            }
        }
    }

    private fun openSessionType(sessionType: SessionType) {
        findNavController().navigate(BookNavDirections.toAppointmentBookableItems(sessionType))
    }

    @Composable
    private fun SessionTypesView(items: List<SessionType>?, failed: Boolean) {
        // Failure is tested before null, so an error replaces the loading view.
        when {
            failed -> EmptyErrorView(
                state = EmptyErrorViewState(
                    header = stringResource(R.string.generic_error_message_header),
                    type = EmptyErrorType.ErrorIcon,
                    actionLabel = stringResource(R.string.refresh),
                    action = ::loadSessionTypes
                ),
                modifier = Modifier.fillMaxSize()
            )
            items == null -> LoadingView()
            items.isEmpty() -> EmptyErrorView(
                state = EmptyErrorViewState(header = stringResource(R.string.bookable_times_empty_message_header)),
                modifier = Modifier.fillMaxSize()
            )
            else -> LazyColumn(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.surface)) {
                // groupBy keeps first-appearance order, which after sorting is program-name order.
                // Session types without a program name share the empty group, and that group gets
                // no header.
                items.groupBy { it.programName.orEmpty() }.forEach { (programName, sessionTypesOfProgram) ->
                    if (programName.isNotEmpty()) {
                        item { listHeaderView(text = programName) }
                    }
                    items(sessionTypesOfProgram) { sessionType ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { openSessionType(sessionType) }
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        ) {
                            Text(
                                text = sessionType.name.orEmpty(),
                                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textColor)
                            )
                            // Only a positive default length is shown. A null or zero length hides
                            // the duration line.
                            sessionType.defaultTimeLength?.takeIf { it > 0 }?.let { minutes ->
                                Text(
                                    text = stringResource(R.string.duration_minutes, minutes),
                                    style = MaterialTheme.typography.body2.copy(color = ThemeColors.bodyColor)
                                )
                            }
                        }
                        Divider(modifier = Modifier.padding(start = 16.dp))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Whoever builds this fragment's arguments must use this exact key string, prefix
         * included.
         */
        private const val ARG_PROGRAM_IDS = "ScheduleMainAbstract.ARG_PROGRAM_IDS"
    }
}
