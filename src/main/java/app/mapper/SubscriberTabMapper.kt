/*
 * Maps a remote SubscriberTab to a site-tagged cache row or to a Tab variant chosen by its type
 * flags.
 */
package app.mapper

import app.model2.Tab
import com.weldaza.fma.core.data.cache.entities.SubscriberTabEntity
import com.weldaza.fma.core.data.remote.model.SubscriberTab

internal fun SubscriberTab.toCacheEntity(siteId: Long): SubscriberTabEntity = SubscriberTabEntity(
    tabId = tabId,
    name = name,
    sortOrder = sortOrder,
    isReservation = isReservation,
    isEnrollment = isEnrollment,
    isAppointment = isAppointment,
    groupIds = groupIds,
    tabData = tabData,
    siteId = siteId
)

internal fun SubscriberTab.toTabModel(): Tab {
    val groupIdsList = groupIds ?: emptyList()
    // The first true flag wins, in the order reservation, enrollment, appointment, so a tab with
    // both isEnrollment and isAppointment becomes EnrollmentsTab; with none set it is a LinkTab.
    return when {
        isReservation -> Tab.ClassesTab(tabId, name, sortOrder, groupIdsList)
        isEnrollment -> Tab.EnrollmentsTab(tabId, name, sortOrder, groupIdsList)
        isAppointment -> Tab.AppointmentsTab(tabId, name, sortOrder, groupIdsList)
        else -> Tab.LinkTab(tabId, name, sortOrder, tabData.orEmpty())
    }
}

object SubscriberTabMapper {
    fun toTabModel(subscriberTab: SubscriberTab): Tab = subscriberTab.toTabModel()
}
