/*
 * Small string helpers for case conversion, lenient parsing of dates and times, and building phone
 * URIs. Each parser returns null for blank input or when parsing throws, so callers never see a
 * parse exception.
 */
@file:JvmName("StringUtils")

package com.weldaza.fma.feature.common.text

import android.net.Uri
import com.mindbodyonline.connect.utils.time.FastDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Inserts an underscore before each upper-case letter that is not the first character, then
 * lowercases, so "userId" gives "user_id" and "HTTPCode" gives "h_t_t_p_code".
 */
fun String.toSnakeCase(): String = this.replace("(?<=.)[A-Z]".toRegex(), "_$0").lowercase()

/** Returns only the first character of this string in upper case, or an empty string. */
fun String.capitalize(): String = if (isNotEmpty()) get(0).uppercaseChar().toString() else ""

fun isNotEmpty(string: String) = string.isNotEmpty()

fun String.replaceDashes(): String = this.replace("-", "_")

fun String.parseDate(format: FastDateFormat): Date? =
    if (isNotBlank()) {
        try {
            format.parse(this)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }

fun String.parseLocalDate(
    formatter: DateTimeFormatter,
    vararg fallbackFormatters: DateTimeFormatter
): LocalDate? =
    if (isNotBlank()) {
        try {
            LocalDate.parse(this, formatter)
        } catch (e: Exception) {
            // Each fallback is tried in order with no further fallbacks, and the lazy sequence
            // stops at the first one that parses.
            if (fallbackFormatters.isNotEmpty()) {
                fallbackFormatters.asSequence()
                    .map { this.parseLocalDate(it) }
                    .filterNotNull()
                    .firstOrNull()
            } else {
                null
            }
        }
    } else {
        null
    }

fun String.parseLocalDateTime(formatter: DateTimeFormatter): LocalDateTime? =
    if (isNotBlank()) {
        try {
            LocalDateTime.parse(this, formatter)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }

fun String.parseLocalTime(formatter: DateTimeFormatter): LocalTime? =
    if (isNotBlank()) {
        try {
            LocalTime.parse(this, formatter)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }

fun String.parseZonedDateTime(formatter: DateTimeFormatter, zoneId: String?): ZonedDateTime? =
    if (isNotBlank()) {
        try {
            // A null or unknown zone id makes ZoneId.of throw, which is caught here and yields
            // null.
            LocalDateTime.parse(this, formatter).atZone(ZoneId.of(zoneId))
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }

/**
 * Builds a tel-scheme URI with the string encoded as its scheme-specific part.
 */
fun String.toTelUri(): Uri = Uri.fromParts("tel", this, null)
