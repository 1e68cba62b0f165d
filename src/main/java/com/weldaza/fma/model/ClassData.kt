package com.weldaza.fma.model

import android.os.Parcelable
import java.io.Serializable
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.parcelize.Parcelize

/** One class instance returned by the GetClasses / AddClientsToClasses calls. */
@Parcelize
data class ClassData(
    var id: Int? = null,
    var name: String? = null,
    var classDescription: ClassDescription = ClassDescription(),
    var staff: Staff? = null,
    var location: Location? = null,
    var startDateTime: Date? = null,
    var endDateTime: Date? = null,
    var clients: List<Client>? = null,
    var messages: List<String>? = null
) : Serializable, Parcelable {

    /** All messages of the class and of its clients, in one string. */
    val mergedMessages: String
        get() = (messages.orEmpty() + clients.orEmpty().flatMap { it.messages.orEmpty() })
            .filter { it.isNotBlank() }
            .joinToString("\n")

    /** Start of the class in the studio's [zoneId], formatted with [formatter]; empty without a start. */
    fun getLocalizedDateTime(formatter: DateTimeFormatter, zoneId: ZoneId): String =
        startDateTime?.toInstant()?.atZone(zoneId)?.format(formatter).orEmpty()
}
