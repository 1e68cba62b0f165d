/*
 * Turns raw phone number strings into formatted text through the phone number library:
 * formatPhoneNumber parses with a default region and then formats. Every step passes null along,
 * so null or unparseable input yields null rather than an exception.
 */
package com.weldaza.fma.feature.common.text

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

fun String?.formatPhoneNumber(
    defaultCountryCode: String,
    phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance(),
    format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL,
): String? = parsePhoneNumber(defaultCountryCode, phoneNumberUtil)
    ?.formatNumber(phoneNumberUtil, format)

fun String?.parsePhoneNumber(defaultCountryCode: String, phoneNumberUtil: PhoneNumberUtil): Phonenumber.PhoneNumber? {
    return this?.let { phoneNumberUtil.parseNumber(it, defaultCountryCode) }
}

/**
 * Input without a leading plus sign is read in the given default region, and a parse failure
 * returns null.
 */
fun PhoneNumberUtil.parseNumber(numberToParse: String, defaultRegion: String?): PhoneNumber? {
    return try {
        parse(numberToParse, defaultRegion)
    } catch (error: NumberParseException) {
        null
    }
}

fun Phonenumber.PhoneNumber?.formatNumber(
    phoneNumberUtil: PhoneNumberUtil,
    format: PhoneNumberUtil.PhoneNumberFormat
): String? {
    return this?.let { phoneNumberUtil.format(it, format) }
}
