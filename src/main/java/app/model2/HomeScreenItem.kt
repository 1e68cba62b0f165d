/*
 * Being sealed, a `when` over HomeScreenItem can cover every card variant without an else branch;
 * data-free states are singleton objects and the rest compare by value.
 */
package app.model2

/**
 * Represents the items to be displayed on the home screen. Each of these represents the types of cards that can be
 * displayed.
 */
sealed class HomeScreenItem {
    /**
     * Loading and empty states carry no data, so one shared instance serves every use.
     */
    object LoadingHomeItem: HomeScreenItem()
    object EmptyHomeItem: HomeScreenItem()

    data class WhatsHotEntity(val promoGroups: List<HomeWhatsHotEntity>) : HomeScreenItem()

    /**
     * Unlike the class variant, enrollment here is a SelectionState and the schedule entry a
     * HomeAppointmentEntity.
     */
    data class NextAppointmentVisitEntity(
        val visitId: Long,
        val enrollmentStatus: SelectionState,
        val cancellabilityStatus: ViewState,
        val scheduleInstance: HomeAppointmentEntity
    ) : HomeScreenItem()

    data class NextClassVisitEntity(
        val visitId: Long,
        val enrollmentStatus: WaitlistOutcome,
        val cancellabilityStatus: ViewState,
        val scheduleInstance: HomeClassEntity
    ) : HomeScreenItem()

    /**
     * review is nullable, so the card must handle a past visit without a VisitReviewEntity.
     */
    data class LastClassVisitEntity(
        val visitId: Long,
        val review: VisitReviewEntity?,
        val scheduleInstance: HomeClassEntity
    ) : HomeScreenItem()

    data class LastAppointmentVisitEntity(
        val visitId: Long,
        val review: VisitReviewEntity?,
        val scheduleInstance: HomeAppointmentEntity
    ) : HomeScreenItem()

    /**
     * hasMoreClasses is kept apart from classes, so it can be true when the list holds only some
     * classes.
     */
    data class UpcomingClassesEntity(
        val hasMoreClasses: Boolean,
        val classes: List<HomeClassEntity>,
    ) : HomeScreenItem()

    data class NewVideosEntity(
        val videos: List<VideoModuleEntity>,
    ) : HomeScreenItem()

    data class WelcomeMessageEntity(
        val title: String,
        val body: String
    ) : HomeScreenItem()

}
