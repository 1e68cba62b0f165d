/*
 * Picks a tab variant from the cached row's flags, checking reservation, then enrollment, then
 * appointment. The first set flag wins, and if none is set the row becomes a link tab carrying its
 * tabData.
 */
package app.mapper3

import app.model2.Tab
import com.weldaza.fma.core.data.cache.entities.SubscriberTabEntity

internal fun SubscriberTabEntity.toTab(): Tab {
    val groupIdsList = groupIds ?: emptyList()
    return when {
        isReservation -> Tab.ClassesTab(tabId, name, sortOrder, groupIdsList)
        isEnrollment -> Tab.EnrollmentsTab(tabId, name, sortOrder, groupIdsList)
        isAppointment -> Tab.AppointmentsTab(tabId, name, sortOrder, groupIdsList)
        else -> Tab.LinkTab(tabId, name, sortOrder, tabData.orEmpty())
    }
}

object SubscriberTabMapper {
    fun toTab(tabEntity: SubscriberTabEntity): Tab = tabEntity.toTab()
}
