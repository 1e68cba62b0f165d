/*
 * Gives a tab's title: its own name if set, else a per-type default string. Both enrollment tab
 * types share one default, and a link tab without a name gets an empty string.
 */
package app.booking2

import android.content.Context
import app.model2.Tab
import com.weldaza.properrideshop.R

fun Tab.tabTitle(context: Context): String = when (this) {
    is Tab.ClassesTab -> name ?: context.getString(R.string.tab_classes)
    is Tab.EnrollmentsTab -> name ?: context.getString(R.string.tab_enrollments)
    is Tab.AppointmentsTab -> name ?: context.getString(R.string.tab_appointments)
    is Tab.LinkTab -> name.orEmpty()
    is Tab.SingleDayEnrollmentsTab -> name ?: context.getString(R.string.tab_enrollments)
}
