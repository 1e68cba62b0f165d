/*
 * Turns one HomeClassEntity into display values for a single upcoming-class card, and turns a
 * reserve-spot tap into a ClassAction. setEntity posts the entity into classLiveData. Every
 * exposed LiveData is a map over classLiveData or over spotReservation, so each recomputes when a
 * new entity arrives while it has an active observer. reserveSpot reads the latest delivered
 * entity and emits a ReserveSpot action through actions.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.feature.home.presentation.SpotReservationState
import app.datetime.DateFormatters
import app.datetime.formatDate
import app.datetime.formatZonedDate
import datetime.formatZonedTime
import app.model2.HomeClassEntity
import app.model2.Livestream
import app.model2.VisitDateTime
import app.model2.WaitlistStatus2
import app.home.mapping.SpotReservationMapper

class UpcomingClassViewModel : ViewModel() {

    private val classLiveData = MutableLiveData<HomeClassEntity>()

    val name: LiveData<String?> = classLiveData.map { classEntity ->
        classEntity.name
    }

    /**
     * A Tbd date carries only a start date, so it is formatted as a plain date; a StartDateTime is
     * formatted in its own zone. Both use the abbreviated weekday-month-day formatter.
     */
    val startDateText: LiveData<String?> = classLiveData.map { classEntity ->
        when (classEntity.date) {
            is VisitDateTime.Tbd -> classEntity.date.startDate.formatDate(DateFormatters.getAbbrevWeekdayMonthDayFormatter())
            is VisitDateTime.StartDateTime -> classEntity.date.startDateTime.formatZonedDate(DateFormatters.getAbbrevWeekdayMonthDayFormatter())
        }
    }

    /**
     * No time is shown for a Tbd date, so the value is null; a StartDateTime gets the localized
     * short time in its zone.
     */
    val startTimeText: LiveData<String?> = classLiveData.map { classEntity ->
        when (classEntity.date) {
            is VisitDateTime.Tbd -> null
            is VisitDateTime.StartDateTime -> classEntity.date.startDateTime.formatZonedTime(DateFormatters.getLocalizedShortTimeFormatter())
        }
    }

    val showLivestreamIcon: LiveData<Boolean?> = classLiveData.map { classEntity ->
        classEntity.contentFormat is Livestream.Online
    }

    /**
     * This flag keys on Waitlisted while showBookedLabel keys on WaitlistIdle; any other status
     * shows neither label.
     */
    val showWaitlistLabel: LiveData<Boolean?> = classLiveData.map { classEntity ->
        classEntity.bookabilityStatus is WaitlistStatus2.Waitlisted
    }

    /**
     * A position exists only for Waitlisted; every other status yields null, so observers must
     * read null as no position.
     */
    val waitlistPosition: LiveData<Int?> = classLiveData.map { classEntity ->
        classEntity.bookabilityStatus.let {
            when (it) {
                is WaitlistStatus2.Waitlisted -> it.waitlistPosition
                else -> null
            }
        }
    }

    val showBookedLabel: LiveData<Boolean?> = classLiveData.map { classEntity ->
        classEntity.bookabilityStatus is WaitlistStatus2.WaitlistIdle
    }

    /**
     * The mapper's result is narrowed to Reserved, and any other spot state becomes null, which
     * the three LiveData below read as no reservation.
     */
    val spotReservation: LiveData<SpotReservationState.Reserved?> = classLiveData.map { classEntity ->
        val spotReservationState = SpotReservationMapper.toSpotReservationState(classEntity.spotReservation)
        if (spotReservationState is SpotReservationState.Reserved) {
            spotReservationState
        } else {
            null
        }
    }

    val spotReservationIconUrl: LiveData<String?> = spotReservation.map { state ->
        state?.iconUrl
    }

    /**
     * Example: a Reserved state with an empty iconUrl gives false here, while
     * showSpotReservationLabel still gives true.
     */
    val showSpotReservationIcon: LiveData<Boolean?> = spotReservationIconUrl.map { url ->
        url.isNullOrEmpty().not()
    }

    val showSpotReservationLabel: LiveData<Boolean?> = spotReservation.map { state ->
        state != null
    }

    /**
     * postValue delivers on the main thread later, so right after this call classLiveData.value,
     * and reserveSpot's read of it, may still hold the previous entity or null.
     */
    fun setEntity(entity: HomeClassEntity) {
        classLiveData.postValue(entity)
    }

    private val actionEvents = SingleEventMutableLiveData<ClassAction>()
    val actions: LiveData<ClassAction> = actionEvents

    /**
     * Does nothing until an entity has been delivered; otherwise it emits the class instance id
     * and its location's site id.
     */
    fun reserveSpot() {
        classLiveData.value?.let {
            actionEvents.postValue(
                ClassAction.ReserveSpot(
                    classInstanceId = it.classInstanceId,
                    siteId = it.location.siteId
                )
            )
        }
    }
}
