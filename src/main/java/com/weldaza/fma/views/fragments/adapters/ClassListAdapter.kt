package com.weldaza.fma.views.fragments.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateFormatters
import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.domain.Staff
import com.weldaza.fma.core.data.remote.model.GymSettings
import com.weldaza.properrideshop.R

/**
 * The legacy schedule list: classes grouped under a header for each day, each row telling the time, name,
 * instructor (a substitute in red when the studio wants it), room and open spots. A staff filter narrows the rows.
 */
class ClassListAdapter(
    context: Context?,
    classes: List<ClassTypeObject>,
    private var settings: GymSettings?,
    private val isSubsInRed: Boolean,
) : BaseListAdapter<ClassTypeObject>(
    context,
    R.layout.collapsible_header_row,
    android.R.id.text1,
    classes,
    ItemTextProvider { it.startDateTime.format(DateFormatters.getWeekdayShortMonthDayFormatter()) },
) {

    // The unfiltered source; the base list holds only the rows that pass the staff filter.
    private var allClasses: List<ClassTypeObject> = ArrayList(classes)
    private var staffFilter: List<Staff> = emptyList()
    private var dateHeaders: Array<String> = emptyArray()

    fun updateSettings(settings: GymSettings?) {
        this.settings = settings
        // Rebinds every row, because instructor visibility and open spots depend on settings.
        notifyDataSetChanged()
    }

    fun setDateHeaders(dateHeaders: Array<String>) {
        this.dateHeaders = dateHeaders
    }

    /** Replaces (or, with [append] set, extends) the classes shown, keeping the staff filter. */
    fun updateItems(classes: List<ClassTypeObject>, append: Boolean) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        allClasses = if (append) allClasses + classes else ArrayList(classes)
        showFiltered()
    }

    // The source is cleared too, or a later filter change would bring the cleared classes back.
    override fun clear() {
        allClasses = emptyList()
        super.clear()
    }

    /** Shows only the classes taught by one of [selectedStaff]; an empty list shows every class. */
    fun setStaffFilter(selectedStaff: List<Staff>?) {
        // A null filter is treated as no filter.
        staffFilter = selectedStaff.orEmpty()
        showFiltered()
    }

    /** The first class of the list, the one the next page of the schedule starts from. */
    fun selectedItem(): ClassTypeObject? = allClasses.firstOrNull()

    /** Row of the first class that has not started yet, to scroll to when the list first shows. */
    fun getInitialScrollPosition(): Int {
        val now = java.time.ZonedDateTime.now()
        // Returns 0 when no class passes the filter.
        if (allClasses.none { c -> staffFilter.isEmpty() || staffFilter.any { it.id == c.staff.id } }) return 0
        // Rows that are not classes, such as day headers, are skipped. Returns 0 when every class
        // has started.
        for (position in 0 until itemCount) {
            val item = getItem(position)
            if (item is ClassTypeObject && item.startDateTime.isAfter(now)) {
                return position
            }
        }
        return 0
    }

    private fun showFiltered() {
        val shown = if (staffFilter.isEmpty()) {
            allClasses
        } else {
            // Matches on staff id.
            allClasses.filter { classTypeObject -> staffFilter.any { it.id == classTypeObject.staff.id } }
        }
        super.clear()
        addAll(shown)
    }

    override fun getLayoutForViewType(viewType: Int): Int = R.layout.class_list_row

    override fun createViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder = ClassViewHolder(view)

    override fun bindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder, viewType: Int) {
        val classTypeObject = getItem(position) as? ClassTypeObject ?: return
        val holder = viewHolder as ClassViewHolder
        holder.time.text = classTypeObject.startDateTime.format(DateFormatters.getLocalizedShortTimeFormatter())
        holder.name.text = classTypeObject.name
        // The instructor is hidden only when settings explicitly turn it off; with no settings, it
        // is shown.
        val showStaff = settings?.instructorNameAvailable != false
        holder.staff.visibility = if (showStaff) View.VISIBLE else View.GONE
        holder.staff.text = classTypeObject.staff.toString()
        if (classTypeObject.substitute && isSubsInRed) {
            holder.staff.setTextColor(Color.RED)
        } else {
            // Rows are recycled, so the colour is reset, or a substitute's red would carry over to
            // another class.
            holder.staff.setTextColor(holder.name.currentTextColor)
        }
        val details = mutableListOf<String>()
        classTypeObject.room?.name?.takeIf { it.isNotBlank() }?.let { details.add(it) }
        // Shown only when the studio allows it and the class has a capacity. An overbooked class
        // shows 0, e.g. capacity 10 with 12 registered.
        if (settings?.spaceInClassAvailable == true && classTypeObject.capacity > 0) {
            val openSpots = (classTypeObject.capacity - classTypeObject.numberRegistered).coerceAtLeast(0)
            details.add(holder.itemView.context.getString(R.string.spots_left, openSpots))
        }
        if (classTypeObject.isCancelled) {
            details.add(holder.itemView.context.getString(R.string.class_cancelled))
        }
        holder.details.text = details.joinToString(" · ")
        // Hidden when there is no room, spot count or cancellation to show.
        holder.details.visibility = if (details.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getEmptyText(): CharSequence? = context?.getString(R.string.no_classes_available)

    private inner class ClassViewHolder(view: View) : BaseViewHolder(view) {
        val time: TextView = view.findViewById(R.id.class_time)
        val name: TextView = view.findViewById(R.id.class_name)
        val staff: TextView = view.findViewById(R.id.class_staff)
        val details: TextView = view.findViewById(R.id.class_details)
    }
}
