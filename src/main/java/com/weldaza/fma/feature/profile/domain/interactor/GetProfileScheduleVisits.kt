/*
 * Builds the profile visit list by merging three flows: previous visits, the user's reviews and
 * upcoming visits. Each time the previous visits and reviews emit together, every previous visit
 * gets a rating state. When upcoming visits are added, class visits from both lists receive any
 * confirmed spot reservation in their class details. Both steps change the visit objects in place,
 * so the emitted entries carry the updates. The result lists the upcoming entries, or a single
 * empty placeholder for them, followed by the previous entries.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.profile.domain.VisitEntityDirection
import com.weldaza.fma.feature.profile.presentation.VisitItem as VisitEntityState
import com.weldaza.fma.feature.profile.presentation.VisitReviewState
import com.mindbodyonline.domain.ProgramType
import com.mindbodyonline.pickaspot.domain.ClassInstanceId
import com.mindbodyonline.pickaspot.domain.ClassLocation
import com.mindbodyonline.pickaspot.domain.LocationId
import com.mindbodyonline.pickaspot.domain.SiteId
import com.mindbodyonline.pickaspot.domain.SpotReservation
import com.mindbodyonline.pickaspot.domain.usecase.SpotLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.mapper.toPickaSpotClientId
import app.model2.UseCase
import app.model2.VisitDetails
import params.GetVisitsParam

class GetProfileScheduleVisits(
    private val getGymSettings: GetGymSettings,
    private val getUpcomingVisits: GetUpcomingVisits,
    private val getPreviousVisits: GetPreviousVisits,
    private val getSelectedSubscriberClientId: com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId,
    private val getReservation: SpotLookup,
    private val getReviews: GetReviews,
) : UseCase<Unit, List<VisitEntityState>> {

    /**
     * The param is never read. The rating and reservation steps run again whenever any of the
     * three source flows emits.
     */
    override operator fun invoke(param: Unit?): Flow<List<VisitEntityState>> {
        // A visit's review key is the appointment details id for appointment visits; for any other
        // visit, or when that id is missing, it is siteVisitId.
        return getPreviousVisits(previousFilter)
            .combine(getReviews()) { previousVisits, userReviews ->
                previousVisits.onEach { visit ->
                    val appointmentId = (visit.details as? VisitDetails.Appointment)?.appointmentDetails?.id ?: visit.siteVisitId

                    // Rating is skipped when gym settings turn class reviews off or the key is 0.
                    // Otherwise a review whose visitId equals the key gives Reviewed, and no match
                    // gives Dismissed. For example, key 42 with a review for visitId 42 becomes
                    // Reviewed.
                    when {
                        (!getGymSettings.asSuspending().enableClassReviews || appointmentId == 0L) -> visit.ratingState = VisitReviewState.VisitReviewSkipped
                        else -> visit.ratingState = userReviews.firstOrNull { it.visitId == appointmentId }?.let {
                            VisitReviewState.VisitReviewed(it)
                        } ?: VisitReviewState.VisitReviewDismissed
                    }
                }
            }
            .combine(getUpcomingVisits(upcomingFilter)) { previousVisits, upcomingVisits ->

                getSelectedSubscriberClientId()?.let { userClientId ->
                    val classesByInstanceId = (upcomingVisits + previousVisits).filter { visit ->
                        visit.programType == ProgramType.CLASS
                    }.mapNotNull { visit ->
                        (visit.details as? VisitDetails.ClassVisit)?.classDetails?.let { it to visit.location }
                    }.associateBy {
                        // Keys are class instance ids as strings. Because upcoming visits come
                        // before previous ones in the combined list, associateBy keeps the
                        // previous copy when both share an instance id.
                        ClassInstanceId(it.first.classInstanceId.toString())
                    }
                    // Attach confirmed spot reservations to the matching class details
                    classesByInstanceId.takeIf { it.isNotEmpty() }
                        ?.let { classes ->
                            try {
                                // One lookup covers every class, passing each instance id with its
                                // location id and site id as strings. It runs only when a
                                // subscriber client id is selected and at least one class visit
                                // exists.
                                getReservation(
                                    clientId = userClientId.toPickaSpotClientId(),
                                    locations = classes.mapValues { (_, pair) ->
                                        ClassLocation(
                                            LocationId(pair.second.siteLocationId.toString()),
                                            SiteId(pair.second.siteId.toString())
                                        )
                                    }
                                )
                            } catch (e: Exception) {
                                // Any lookup failure counts as no reservations, so the list is
                                // still emitted, just without spots.
                                emptyMap()
                            }
                        }?.filter { (_, reservation) ->
                            reservation.status == SpotReservation.Status.CONFIRMED
                        }
                        ?.forEach { (instanceId, reservation) ->
                            classesByInstanceId[instanceId]?.first?.spotReservation = reservation
                        }
                }

                buildList {
                    // An empty upcoming list becomes exactly one EmptyVisitState; otherwise each
                    // upcoming visit becomes one AvailableState.
                    when (upcomingVisits.isEmpty()) {
                        true -> {
                            add(VisitEntityState.EmptyVisitState(direction = VisitEntityDirection.UPCOMING))
                        }

                        else -> {
                            upcomingVisits.map { visit ->
                                VisitEntityState.AvailableState(
                                    entity = visit,
                                    direction = VisitEntityDirection.UPCOMING
                                )
                            }.also { addAll(it) }
                        }
                    }
                    // Previous visits never get an empty placeholder, so with none the list ends
                    // after the upcoming part.
                    previousVisits.map { visit ->
                        VisitEntityState.AvailableState(
                            entity = visit,
                            direction = VisitEntityDirection.PREVIOUS
                        )
                    }.also { addAll(it) }
                }
            }
    }

    companion object {
        /**
         * Both queries ask for page 1 with 7 visits, including appointments and classes, and
         * differ only in direction.
         */
        private val upcomingFilter = GetVisitsParam(
            pageSize = 7,
            page = 1,
            isIncludeAppointments = true,
            isIncludeClasses = true,
            direction = VisitEntityDirection.UPCOMING
        )
        private val previousFilter = GetVisitsParam(
            pageSize = 7,
            page = 1,
            isIncludeAppointments = true,
            isIncludeClasses = true,
            direction = VisitEntityDirection.PREVIOUS
        )
    }
}
