/*
 * Renders a scrollable list of class bookings, one row per ClassData, showing the class name, its
 * start time formatted for a given zone, and a failed or success icon.
 * MultipleClassBookingDetailsView walks the list by index and passes each entry's fields to
 * ClassDetailsListItemView, which only lays them out. A booking counts as failed exactly when its
 * first message is non-empty, and that message is then also printed under the row. The sample
 * bookings cover both states: the first carries a message, the second none.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.model.ClassData
import com.weldaza.fma.model.ClassDescription

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Shared by every row; with this pattern a start at 12:30 in the afternoon on Wednesday 18 October
 * prints as "Wed, Oct 18 12:30 PM".
 */
private val dateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM dd h:mm a")

// Sample booking data
private val firstClassData = ClassData().apply {
    classDescription = ClassDescription().apply {
        name = "Sunrise Strength"
    }
    startDateTime = Date(2023, 10, 18, 12, 30)
    messages = listOf("Outside of the booking window")
}

private val secondClassData = ClassData().apply {
    classDescription = ClassDescription().apply {
        name = "Sunrise Strength"
    }
    startDateTime = Date(2023, 10, 25, 12, 30)
}

private val classDataList: ArrayList<ClassData> = arrayListOf(firstClassData, secondClassData)

@Composable
fun MultipleClassBookingDetailsView(
    modifier: Modifier = Modifier,
    list: ArrayList<ClassData>,
    locationZoneId: ZoneId
) {
    // The list and each item use the same surface colour, so the gaps left by item padding look
    // the same as the rows.
    LazyColumn(modifier = modifier.background(MaterialTheme.colors.surface)) {
        // Rows are addressed by position only, so each index reads its booking straight from the
        // list on every composition.
        items(list.size) { currentIndex ->
            val classData = list[currentIndex]
            ClassDetailsListItemView(
                modifier = Modifier,
                name = classData.classDescription.name,
                dateTime = classData.getLocalizedDateTime(dateTimeFormatter, locationZoneId),
                failedMessage = classData.messages?.firstOrNull()
            )
        }
    }
}

@Composable
private fun ClassDetailsListItemView(
    modifier: Modifier = Modifier,
    name: String,
    dateTime: String,
    failedMessage: String? = null
) {
    // Padding comes before background, so the 12 dp bands above and below show the list's surface
    // rather than this item's; both use the same colour here.
    Column(
        modifier = modifier
            .padding(vertical = 12.dp)
            .background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween keeps the text column at the start and pushes the status icon to the far
        // end of the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name,
                    style = MaterialTheme.typography.body1.copy(
                        color = ThemeColors.primaryTextColor(),
                        fontWeight = FontWeight.Medium
                    )
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = dateTime,
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.body2.copy(
                            color = ThemeColors.secondaryTextColor()
                        )
                    )
                }
            }
            // The icon is centred vertically against both text lines, overriding the Row's Top
            // alignment for this child only.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // This check matches the one below, so the icon and the error text always agree;
                // an empty string counts as success.
                if (!failedMessage.isNullOrEmpty()) {
                    CircleFailedIcon(32.dp)
                } else {
                    CircleSuccessIcon(size = 32.dp)
                }
            }
        }
        // Only failed rows gain this third line, shown in the error colour.
        if (!failedMessage.isNullOrEmpty()) {
            Text(
                text = failedMessage,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.body2.copy(
                    color = ThemeColors.errorTextColor()
                )
            )
        }
    }
}
