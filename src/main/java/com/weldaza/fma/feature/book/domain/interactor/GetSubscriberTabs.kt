/*
 * Produces a flow of the booking tabs to show, recomputed whenever the gym settings flow emits.
 * For each settings value, flatMapLatest picks one of two paths. When subscriber tab management is
 * on, tabs come from the contract-type repository for the selected subscriber and are filtered by
 * the deny list and the enable flags. Otherwise the four default tabs are filtered by the enable
 * flags alone. Both paths sort the result by each tab's order.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.mapper2.toNegatedEntry
import app.model2.Tab
import app.model2.UseCase
import app.model2.WapLocationSettingsEntity
import app.params2.FindSubscriberTabsParam
import repository.DataSource
import repository.ContractTypeService
import request.TabRequestContext

class GetSubscriberTabs(
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val subscriberTabRepository: ContractTypeService,
    private val getGymSettings: GetGymSettings
) : UseCase<TabRequestContext, List<Tab>> {

    /**
     * Sorts ascending by order using compareValues, which also accepts null values.
     */
    private object TabOrderComparator : Comparator<Tab> {
        override fun compare(o1: Tab, o2: Tab): Int = compareValues(o1.order, o2.order)
    }

    /**
     * Uses the same ascending-by-order rule as TabOrderComparator, applied only to the network
     * path's result.
     */
    private object NetworkTabOrderComparator : Comparator<Tab> {
        override fun compare(o1: Tab, o2: Tab): Int = compareValues(o1.order, o2.order)
    }

    /**
     * For example, when only enableClasses and enableEnrollments are true, the result holds the
     * default ClassesTab and EnrollmentsTab, sorted by order.
     */
    private fun filterTabsBySettings(settings: WapLocationSettingsEntity): List<Tab> = listOf(
        Tab.ClassesTab.default(),
        Tab.AppointmentsTab.default(),
        Tab.EnrollmentsTab.default(),
        Tab.SingleDayEnrollmentsTab.default()
    ).filter {
        // The else branch drops any other Tab subtype.
        when (it) {
            is Tab.ClassesTab -> settings.enableClasses
            is Tab.AppointmentsTab -> settings.enableAppointments
            is Tab.EnrollmentsTab -> settings.enableEnrollments
            is Tab.SingleDayEnrollmentsTab -> settings.enableSingleDayEnrollments
            else -> false
        }
    }.sortedWith(TabOrderComparator)

    private fun getNetworkTabs(
        settings: WapLocationSettingsEntity,
        param: TabRequestContext
    ): Flow<List<Tab>> = flow {
        // The subscriber id is resolved inside the flow builder, so the lookup runs only when the
        // flow is collected.
        val subscriberId: Long = getSelectedLocationSubscriberId.asSuspending().toLong()
        val params = FindSubscriberTabsParam(
            siteId = subscriberId,
            includeConsumerTabs = true,
            sortOrder = param.sortOrder
        )
        // With forceNetwork, the network source is read directly; otherwise CachingOptions is used
        // with its default arguments.
        val source = if (param.forceNetwork) {
            DataSource.NetworkSource
        } else {
            DataSource.CachingOptions()
        }
        // Each repository emission is mapped into a new tab list, so every update the source emits
        // produces a fresh result.
        emitAll(subscriberTabRepository.observeContractTypes(params, source).map {
            // When this flag is on, only server class tabs that have at least one group id are
            // kept; otherwise a single default class tab is used.
            val classes = if (settings.enableSubscriberTabsClasses) {
                it.filter { tab -> tab is Tab.ClassesTab && tab.groupIds.isNotEmpty() }
            } else {
                listOf(Tab.ClassesTab.default())
            }
            val appointments = if (settings.enableSubscriberTabsAppointments) {
                it.filter { tab -> tab is Tab.AppointmentsTab && tab.groupIds.isNotEmpty() }
            } else {
                listOf(Tab.AppointmentsTab.default())
            }
            val enrollments = if (settings.groupAppointmentPrograms) {
                val enrollmentEntries = it.filter { tab ->
                    tab is Tab.EnrollmentsTab && tab.groupIds.isNotEmpty()
                }
                // Each enrollment tab gets a companion entry from toNegatedEntry, so two
                // enrollment tabs yield four entries; mapNotNull drops any companion the mapper
                // returns as null.
                enrollmentEntries.plus(enrollmentEntries.mapNotNull { tab ->
                    (tab as? Tab.EnrollmentsTab)?.toNegatedEntry()
                })
            } else {
                // Without grouping, the default single-day and standard enrollment tabs are used
                // instead.
                listOf(Tab.SingleDayEnrollmentsTab.default(), Tab.EnrollmentsTab.default())
            }
            // The deny-list check runs before the enable-flag check; for example, a
            // SingleDayEnrollmentsTab with id -5 is dropped when 5 is in the deny list.
            return@map classes.plus(appointments).plus(enrollments)
                .filter { tab ->
                    when (tab) {
                        // Single-day enrollment tabs are looked up in the deny list by their negated id
                        is Tab.SingleDayEnrollmentsTab -> -tab.id !in settings.mboTabsDenyList
                        else -> tab.id !in settings.mboTabsDenyList
                    }
                }
                .filter { tab ->
                    when (tab) {
                        is Tab.ClassesTab -> settings.enableClasses
                        is Tab.AppointmentsTab -> settings.enableAppointments
                        is Tab.EnrollmentsTab -> settings.enableEnrollments
                        is Tab.SingleDayEnrollmentsTab -> settings.enableSingleDayEnrollments
                        else -> false
                    }
                }
                .sortedWith(NetworkTabOrderComparator)
        })
    }

    /**
     * A null param throws before any flow is built; flatMapLatest cancels a running network
     * collection when new settings arrive.
     */
    override fun invoke(param: TabRequestContext?): Flow<List<Tab>> = param?.let { safeParam ->
        getGymSettings()
            .flatMapLatest { settings ->
                if (settings.enableSubscriberTabsManagement) {
                    getNetworkTabs(settings, safeParam)
                } else {
                    flowOf(filterTabsBySettings(settings))
                }
            }
    } ?: throw IllegalArgumentException()
}
