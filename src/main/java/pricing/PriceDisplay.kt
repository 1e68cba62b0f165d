/*
 * Binds a class to four text views and hides all of them when there is no class. The time line is
 * the full localized date, followed by short start and end times when the class has a start time
 * string, plus the length in minutes when the settings allow and it is positive. The instructor
 * and price lines appear only when their conditions hold, and the price line prefers the payment
 * text over the spot count.
 */
package pricing

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mindbodyonline.domain.ClassTypeObject
import com.weldaza.fma.core.data.remote.model.GymSettings
import com.weldaza.properrideshop.R
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The class summary above the reservation options of the class sign-up screen: name, date and time (with the length
 * when the studio shows it), the instructor (a substitute in red when the studio asks for it) and what booking costs:
 * the spots left, or that a pass has to be bought first.
 */
class PriceDisplay(root: View) {

    private val nameView: TextView = root.findViewById(R.id.class_signup_name)
    private val timeView: TextView = root.findViewById(R.id.class_signup_time)
    private val staffView: TextView = root.findViewById(R.id.class_signup_staff)
    private val priceView: TextView = root.findViewById(R.id.class_signup_price)
    /**
     * The staff view's original colors, restored whenever a substitute is not shown in red, since
     * the view may be rebound.
     */
    private val defaultStaffColors = staffView.textColors

    fun bind(classTypeObject: ClassTypeObject?, settings: GymSettings, subsInRed: Boolean) {
        if (classTypeObject == null) {
            // Returns early, so the views keep their previous text but stay hidden.
            listOf(nameView, timeView, staffView, priceView).forEach { it.visibility = View.GONE }
            return
        }
        val context = nameView.context
        nameView.text = classTypeObject.name
        nameView.visibility = View.VISIBLE

        val start = classTypeObject.startDateTime
        val end = classTypeObject.endDateTime
        val dateText = start.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
        timeView.text = if (classTypeObject.startTimeString == null) {
            dateText
        } else {
            val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            // Whole minutes between start and end; 9:00 to 9:45 gives 45, and an end at or before
            // the start gives 0 or less, so no length is shown.
            val minutes = Duration.between(start, end).toMinutes()
            buildString {
                append(dateText).append(", ").append(start.format(timeFormatter)).append(" - ").append(end.format(timeFormatter))
                // == true treats a missing setting as off.
                if (settings.classDurationAvailable == true && minutes > 0) {
                    append(" (").append(context.getString(R.string.duration_minutes, minutes.toInt())).append(')')
                }
            }
        }
        timeView.visibility = View.VISIBLE

        // Blank or masked names count as no name.
        val staffName = classTypeObject.staff.name?.takeIf { it.isNotBlank() && !classTypeObject.staff.isMasked }
        // != false treats a missing setting as on, unlike the duration and spots settings.
        if (settings.instructorNameAvailable != false && staffName != null) {
            staffView.visibility = View.VISIBLE
            if (classTypeObject.substitute) {
                staffView.text = context.getString(R.string.class_signup_substitute, staffName)
                if (subsInRed) {
                    // The color is set in every branch because the view keeps whatever color a
                    // previous bind left.
                    staffView.setTextColor(ContextCompat.getColor(context, R.color.class_signup_substitute))
                } else {
                    staffView.setTextColor(defaultStaffColors)
                }
            } else {
                staffView.text = staffName
                staffView.setTextColor(defaultStaffColors)
            }
        } else {
            staffView.visibility = View.GONE
        }

        // Capacity 20 with 17 registered leaves 3, shown as 3 of 20.
        val available = classTypeObject.capacity - classTypeObject.numberRegistered
        val priceText = when {
            // Payment required wins over the spot count.
            classTypeObject.requiresPayment() -> context.getString(R.string.class_signup_payment_required)
            // Spots show only when the studio shows space, does not hide spots, the class has a
            // capacity and at least one spot is left; a full class shows no price line.
            settings.spaceInClassAvailable == true && settings.hideClassSpots != true &&
                classTypeObject.capacity > 0 && available > 0 ->
                context.getString(R.string.spots_available_of_total, available, classTypeObject.capacity)
            else -> null
        }
        priceView.text = priceText
        priceView.visibility = if (priceText == null) View.GONE else View.VISIBLE
    }
}
