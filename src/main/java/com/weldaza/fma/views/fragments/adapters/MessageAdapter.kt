/*
 * Each row reuses android's two-line list item. The first text gets the title, and the second gets
 * the message body and the formatted date joined by a newline. The date is shown in the device
 * locale when it parses as an ISO local date-time, and as received otherwise.
 */
package com.weldaza.fma.views.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.weldaza.fma.model.GetAndroidMessagesResponse.AndroidMessage
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle

/**
 * Rows of the notifications inbox: the message title, then its text and the date it was sent.
 */
class MessageAdapter(
    context: Context?,
    messages: List<AndroidMessage>,
) : ArrayAdapter<AndroidMessage>(requireNotNull(context), android.R.layout.simple_list_item_2, ArrayList(messages)) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when the list passes one, so the item is inflated only when no
        // view is available.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val message = getItem(position)
        view.findViewById<TextView>(android.R.id.text1).text = message?.title.orEmpty()
        // listOfNotNull drops a missing body or date, so a row with only a date shows one line,
        // and a row with neither shows an empty second text.
        view.findViewById<TextView>(android.R.id.text2).text = listOfNotNull(
            message?.message,
            message?.date?.let(::formatDate),
        ).joinToString(separator = "\n")
        return view
    }

    private fun formatDate(date: String): String = try {
        // LocalDateTime.parse expects ISO text like yyyy-MM-ddTHH:mm:ss without an offset, so a
        // value ending in Z or +01:00 throws here and is shown unchanged.
        LocalDateTime.parse(date).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
    } catch (exception: DateTimeParseException) {
        date
    }
}
