/*
 * Holds the class schedule picked for a detail screen, derives its display values and books an
 * enrollment for it. Nearly every derived LiveData maps selectedSchedule, so it recomputes only
 * when a new schedule is set. setSchedule stores the mapped staff before the schedule, because
 * shouldShowStaff reads staff.value when the schedule changes. bookEnrollment runs the use case in
 * viewModelScope and reports the outcome through Listener.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import android.text.Html
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.datetime.formatDateRange
import app.datetime.formatDateTimeRange
import app.enrollment.CredentialsManager
import app.model2.UiAction
import com.weldaza.fma.feature.renmelix.domain.interactor.BookEnrollment
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.util.StringUtils2
import com.mindbodyonline.domain.Staff
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import payments.ClassDataMapper
import request.EnrollmentRequest

class ScheduleEnrollmentDetailViewModel(
    private val bookEnrollment: BookEnrollment,
    private val credentialsManager: CredentialsManager
) : ViewModel() {
    val selectedSchedule = MutableLiveData<ClassSchedule>()
    val staff = MutableLiveData<Staff>()
    val enrollmentDate = selectedSchedule.map {
        it.localStartDate.formatDateRange(it.localEndDate)
    }
    val enrollmentName = selectedSchedule.map {
        it?.classDescription?.name
    }
    val isEnrollmentTBD = selectedSchedule.map { it.isTbd }
    val enrollmentTime = selectedSchedule.map {
        it.startDateTime.formatDateTimeRange(it.localEndTime, credentialsManager.getTimeZoneId())
    }

    val enrollmentDays = selectedSchedule.map {
        // The day keys are joined with " - ", so keys Mon and Wed give "Mon - Wed".
        StringUtils2.join(it.daysOfWeekString.keys.toTypedArray(), " - ")
    }
    val enrollmentStaffName = selectedSchedule.map {
        // Null when the schedule has no staff or the staff has no name.
        it.staff?.name?.let { name -> HtmlCompat.fromHtml(name, 0) }
    }
    val shouldShowStaff = selectedSchedule.map {
        // Reads staff.value instead of mapping staff, so it updates only on a new schedule. A null
        // staff yields false.
        credentialsManager.getGymInfo()?.settings?.instructorNameAvailable == true && staff.value?.isMasked == false
    }
    val enrollmentLocation = selectedSchedule.map {
        it.location?.name
    }
    val shouldShowDetailView = selectedSchedule.map {
        // True when either the prerequisites or the description is non-empty, matching the two
        // flags below.
        !it.classDescription?.prereq.isNullOrEmpty() || !it.classDescription?.description.isNullOrEmpty()
    }

    val shouldShowDescription = selectedSchedule.map {
        !it.classDescription?.description.isNullOrEmpty()
    }
    val shouldShowPrerequisites = selectedSchedule.map {
        !it.classDescription?.prereq.isNullOrEmpty()
    }

    /**
     * Staff become clickable only when their bio has text.
     */
    val shouldAllowStaffClick = staff.map { it.bio.isNullOrEmpty().not() }

    val enrollmentPrerequisiteNotes = selectedSchedule.map {
        // A missing prerequisite becomes an empty string, so fromHtml yields empty text.
        Html.fromHtml(it.classDescription?.prereq ?: "")
    }
    val enrollmentDescriptionNotes = selectedSchedule.map {
        Html.fromHtml(it.classDescription?.description ?: "")
    }

    // Number of days between today and the schedule's start date
    val daysUntilStart: Int?
        get() {
            val startDate = selectedSchedule.value?.localStartDate
            val today = LocalDate.now()
            // A start two days after today gives 2, and a past start gives a negative number. It
            // is null before any schedule is set.
            return if (startDate != null) ChronoUnit.DAYS.between(today, startDate).toInt() else null
        }

    fun setSchedule(classSchedule: ClassSchedule) {
        // Staff is set first so the schedule's map lambdas see the current staff.
        this.staff.value = ClassDataMapper.mapStaff(classSchedule.staff)
        selectedSchedule.value = classSchedule
    }

    fun bookEnrollment(classSchedule: ClassSchedule, listener: Listener) {
        viewModelScope.launch {
            try {
                val response = bookEnrollment.invoke(EnrollmentRequest(classSchedule.id.toString()))
                listener.onEnrollmentBooked(classSchedule, response)
            } catch (exception: Exception) {
                listener.onEnrollmentFailed(exception)
            }
        }
    }

    /** Told how booking the enrollment ended. */
    interface Listener {
        fun onEnrollmentBooked(classSchedule: ClassSchedule, response: UiAction)

        fun onEnrollmentFailed(exception: Exception)
    }
}
