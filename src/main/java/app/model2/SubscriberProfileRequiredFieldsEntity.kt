package app.model2

/**
 * Each flag is true when the site requires that profile field.
 */
data class SubscriberProfileRequiredFieldsEntity(
    val address: Boolean,
    val state: Boolean,
    val city: Boolean,
    val postalCode: Boolean,
    val homePhone: Boolean,
    val firstName: Boolean,
    val middleName: Boolean,
    val lastName: Boolean,
    val birthDate: Boolean,
    val mobilePhone: Boolean,
    val workPhone: Boolean,
    val emergencyContact: Boolean,
    val gender: Boolean,
    val referredBy: Boolean,
) {
    // The site requires the emergency contact as a whole: each of its fields follows that one flag.
    val emergencyContactName: Boolean get() = emergencyContact
    /**
     * These body properties are outside the constructor, so equals, hashCode and copy ignore them.
     */
    val emergencyContactRelationship: Boolean get() = emergencyContact
    val emergencyContactPhone: Boolean get() = emergencyContact
    val emergencyContactEmail: Boolean get() = emergencyContact
}
