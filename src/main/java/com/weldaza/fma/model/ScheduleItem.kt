/*
 * Describes one scheduled session. Its start, end and bookable-end times arrive as strings and are
 * parsed once, at construction, into both Date and LocalDateTime values. Parcelize writes only the
 * constructor fields, so the parsed values are rebuilt from the strings whenever an item is
 * recreated. To change an item, copy it into a mutable Builder through builder, edit it, and call
 * build(), which creates a new item and parses the strings again.
 */
package com.weldaza.fma.model

import android.os.Parcelable
import com.weldaza.fma.feature.common.text.parseDate
import com.weldaza.fma.feature.common.text.parseLocalDateTime
import dates.DateFormats
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleItem(
    val id: Int? = null,
    val staff: Staff? = null,
    val sessionType: SessionType? = null,
    val startDateTimeString: String? = null,
    val endDateTimeString: String? = null,
    val bookableEndDateTimeString: String? = null,
    val location: Location? = null
) : Serializable, Parcelable {
    // Parsed forms of the date strings; rebuilt from the strings, so not parcelled
    @IgnoredOnParcel
    val startDateTime: Date? = startDateTimeString?.let {
        // A null string skips parsing, so the date stays null; the other parsed properties follow
        // the same pattern.
        it.parseDate(DateFormats.ISO_DATETIME_FORMAT
        )
    }
    @IgnoredOnParcel
    val endDateTime: Date? = endDateTimeString?.let { it.parseDate(DateFormats.ISO_DATETIME_FORMAT) }
    @IgnoredOnParcel
    val bookableEndDateTime: Date? = bookableEndDateTimeString?.let {
        it.parseDate(DateFormats.ISO_DATETIME_FORMAT
        )
    }
    /**
     * The LocalDateTime forms use the java.time ISO formatter rather than the DateFormats pattern
     * used for the Date fields.
     */
    @IgnoredOnParcel
    val localStartDateTime: LocalDateTime? = startDateTimeString?.let {
        it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME
        )
    }
    @IgnoredOnParcel
    val localEndDateTime: LocalDateTime? = endDateTimeString?.let {
        it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME
        )
    }
    @IgnoredOnParcel
    val localBookableEndDateTime: LocalDateTime? = bookableEndDateTimeString?.let {
        it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME
        )
    }

    /**
     * Each read returns a new Builder filled with this item's raw fields, so edits never touch the
     * original item.
     */
    val builder: Builder
        get() = Builder(
            id,
            staff,
            sessionType,
            startDateTimeString,
            endDateTimeString,
            bookableEndDateTimeString,
            location
        )

    class Builder(
        var id: Int? = null,
        var staff: Staff? = null,
        var sessionType: SessionType? = null,
        var startDateTimeString: String? = null,
        var endDateTimeString: String? = null,
        var bookableEndDateTimeString: String? = null,
        var location: Location? = null
    ) {
        // Returns a fresh ScheduleItem, so all six parsed properties are computed again from the
        // current strings.
        fun build(): ScheduleItem {
            return ScheduleItem(
                id,
                staff,
                sessionType,
                startDateTimeString,
                endDateTimeString,
                bookableEndDateTimeString,
                location
            )
        }
    }
}
