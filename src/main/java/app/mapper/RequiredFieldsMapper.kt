/*
 * Reads the required client field names from the response and sets one ProfileFieldFlags flag per
 * recognized name, then builds the required-fields entity; the object delegates.
 */
package app.mapper

import logging.Logger
import app.model2.SubscriberProfileRequiredFieldsEntity
import com.weldaza.fma.model.GetRequiredClientFieldsResponse

internal fun GetRequiredClientFieldsResponse.toRequiredFields(): SubscriberProfileRequiredFieldsEntity {
    Logger.tag("EditProfile").debug(
        "GetRequiredClientFieldsResponse returned $requiredClientFields"
    )
    // A null list yields the entity built from untouched flags.
    val fields = requiredClientFields ?: return ProfileFieldFlags().build()
    val flags = ProfileFieldFlags()
    if (fields.isNotEmpty()) {
        // Order doesn't matter, since each name only sets a flag to true; duplicates are harmless.
        for (i in fields.indices.reversed()) {
            // Names match exactly and case-sensitively; unlisted names like "FirstName" are
            // ignored, and some differ from their setter, e.g. "IsMale" sets gender.
            when (fields[i]) {
                "MiddleName" -> flags.setMiddleName(true)
                "BirthDate" -> flags.setBirthDate(true)
                "AddressLine1" -> flags.setAddress(true)
                "MobilePhone" -> flags.setMobilePhone(true)
                "State" -> flags.setState(true)
                "City" -> flags.setCity(true)
                "HomePhone" -> flags.setHomePhone(true)
                "PostalCode" -> flags.setPostalCode(true)
                "ReferredBy" -> flags.setReferredBy(true)
                "WorkPhone" -> flags.setWorkPhone(true)
                "EmergContact" -> flags.setEmergencyContact(true)
                "IsMale" -> flags.setGender(true)
            }
        }
    }
    return flags.build()
}

object RequiredFieldsMapper {
    fun toRequiredFields(response: GetRequiredClientFieldsResponse): SubscriberProfileRequiredFieldsEntity = response.toRequiredFields()
}
