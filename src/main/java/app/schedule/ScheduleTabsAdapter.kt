/*
 * Feeds a ViewPager2 with one fragment per Tab, picking the fragment by tab type and the classes
 * screen by a flag. setTabs replaces the list and refreshes everything. Item ids come from each
 * Tab, so stored fragments are kept or dropped when the list changes. Each new fragment gets
 * arguments holding the tab's group ids and its item id.
 */
package app.schedule

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mapper2.getItemId
import app.model2.Tab
import com.weldaza.fma.feature.book.classes.BookClassesFragment
import com.weldaza.fma.views.fragments.ScheduleAppointments
import com.weldaza.fma.views.fragments.ScheduleClasses
import com.weldaza.fma.views.fragments.ScheduleEnrollments
import com.weldaza.fma.views.fragments.ScheduleSingleDayEnrollments

class ScheduleTabsAdapter(
    fragment: Fragment,
    private val isBookTabClassesV2Enabled: Boolean,
) : FragmentStateAdapter(fragment) {

    /**
     * Starts empty, so the item count is zero until setTabs is called.
     */
    private var tabs: List<Tab> = emptyList()

    fun setTabs(tabs: List<Tab>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range position, whereas createFragment would throw.
     */
    fun tabAt(position: Int): Tab? = tabs.getOrNull(position)

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab) {
            is Tab.ClassesTab -> if (isBookTabClassesV2Enabled) BookClassesFragment() else ScheduleClasses()
            is Tab.AppointmentsTab -> ScheduleAppointments()
            is Tab.EnrollmentsTab -> ScheduleEnrollments()
            is Tab.SingleDayEnrollmentsTab -> ScheduleSingleDayEnrollments()
            is Tab.LinkTab -> Fragment()
        }.apply { arguments = buildArguments(tab) }
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * The adapter checks saved fragments against these ids, so each tab's id must stay stable.
     */
    override fun containsItem(itemId: Long): Boolean = tabs.any { it.getItemId() == itemId }

    override fun getItemId(position: Int): Long = tabs[position].getItemId()

    private fun buildArguments(tab: Tab): Bundle {
        val groupIds = when (tab) {
            is Tab.ClassesTab -> tab.groupIds
            is Tab.AppointmentsTab -> tab.groupIds
            is Tab.EnrollmentsTab -> tab.groupIds
            is Tab.SingleDayEnrollmentsTab -> tab.groupIds
            is Tab.LinkTab -> emptyList()
        }
        return Bundle().apply {
            // Group ids [3, 7] give "3,7", and a LinkTab gives an empty string.
            putString("ScheduleMainAbstract.ARG_PROGRAM_IDS", groupIds.joinToString(","))
            putLong("TAB_ITEMS_ID", tab.getItemId())
        }
    }
}
