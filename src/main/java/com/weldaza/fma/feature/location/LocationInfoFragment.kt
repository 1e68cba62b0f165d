/*
 * Loads the selected studio's contact info once the view exists and fills in the fixed text views
 * of the layout.
 */
package com.weldaza.fma.feature.location

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.properrideshop.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject

/** The More tab's location info: the selected studio's address, contact details, opening hours and notes. */
class LocationInfoFragment : Fragment(R.layout.fragment_location_info) {

    private val getSelectedGymInfo: GetSelectedGymInfo by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // On any exception the error is logged and the coroutine ends, so the views keep the
            // text from the layout.
            val contact = try {
                getSelectedGymInfo.asSuspending().contactInfo
            } catch (e: Exception) {
                Logger.error(e, "Location info could not be loaded")
                return@launch
            }
            // Days run Monday to Sunday, and days with blank hours are dropped. If only Monday has
            // "9-5", the text is the single line "Monday: 9-5", with the day named in the device
            // locale.
            val hours = listOf(
                DayOfWeek.MONDAY to contact.businessHourMonday,
                DayOfWeek.TUESDAY to contact.businessHourTuesday,
                DayOfWeek.WEDNESDAY to contact.businessHourWednesday,
                DayOfWeek.THURSDAY to contact.businessHourThursday,
                DayOfWeek.FRIDAY to contact.businessHourFriday,
                DayOfWeek.SATURDAY to contact.businessHourSaturday,
                DayOfWeek.SUNDAY to contact.businessHourSunday,
            ).filter { it.second.isNotBlank() }
            view.findViewById<TextView>(R.id.locationName).text = contact.name
            // Only non-blank address lines are joined, so an empty second line adds no blank row.
            view.findViewById<TextView>(R.id.locationAddress).text =
                listOf(contact.address, contact.address2).filter { it.isNotBlank() }.joinToString("\n")
            view.findViewById<TextView>(R.id.locationPhone).text = contact.phone
            view.findViewById<TextView>(R.id.locationEmail).text = contact.email
            view.findViewById<TextView>(R.id.locationWebsite).text = contact.website
            view.findViewById<TextView>(R.id.locationHours).text = hours.joinToString("\n") { (day, time) ->
                "${day.getDisplayName(TextStyle.FULL, Locale.getDefault())}: $time"
            }
            view.findViewById<TextView>(R.id.locationComments).text = contact.comments
        }
    }
}
