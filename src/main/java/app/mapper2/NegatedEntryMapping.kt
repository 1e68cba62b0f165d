/*
 * Copies an enrollments tab into a single-day tab with a negated id, so 7 becomes -7.
 */
package app.mapper2

import app.model2.Tab

fun Tab.EnrollmentsTab.toNegatedEntry(): Tab.SingleDayEnrollmentsTab {
    return Tab.SingleDayEnrollmentsTab(
        tabId = -tabId,
        name = name,
        sortOrder = sortOrder,
        groupIds = groupIds
    )
}
