/*
 * Each setter records one field's required flag and returns this same instance, so calls chain
 * before build. Flags start false, so any field never set comes out not required.
 */
package app.mapper

import app.model2.SubscriberProfileRequiredFieldsEntity

/**
 * Collects which client profile fields a site requires and builds a [SubscriberProfileRequiredFieldsEntity].
 * First and last names are always required.
 */
class ProfileFieldFlags {
    /**
     * Calling a setter again for the same field overwrites the earlier value.
     */
    private var address = false
    private var state = false
    private var city = false
    private var postalCode = false
    private var homePhone = false
    private var middleName = false
    private var birthDate = false
    private var mobilePhone = false
    private var workPhone = false
    private var emergencyContact = false
    private var gender = false
    private var referredBy = false

    /**
     * For example, ProfileFieldFlags().setCity(true).setGender(false).build() yields city required
     * and gender not, with the other optional fields false.
     */
    fun setAddress(required: Boolean) = apply { address = required }
    fun setState(required: Boolean) = apply { state = required }
    fun setCity(required: Boolean) = apply { city = required }
    fun setPostalCode(required: Boolean) = apply { postalCode = required }
    fun setHomePhone(required: Boolean) = apply { homePhone = required }
    fun setMiddleName(required: Boolean) = apply { middleName = required }
    fun setBirthDate(required: Boolean) = apply { birthDate = required }
    fun setMobilePhone(required: Boolean) = apply { mobilePhone = required }
    fun setWorkPhone(required: Boolean) = apply { workPhone = required }
    fun setEmergencyContact(required: Boolean) = apply { emergencyContact = required }
    fun setGender(required: Boolean) = apply { gender = required }
    fun setReferredBy(required: Boolean) = apply { referredBy = required }

    /**
     * Each call creates a new entity from the flags as they stand, so setter calls made afterwards
     * do not change an entity already built.
     */
    fun build(): SubscriberProfileRequiredFieldsEntity = SubscriberProfileRequiredFieldsEntity(
        address = address,
        state = state,
        city = city,
        postalCode = postalCode,
        homePhone = homePhone,
        firstName = true,
        middleName = middleName,
        lastName = true,
        birthDate = birthDate,
        mobilePhone = mobilePhone,
        workPhone = workPhone,
        emergencyContact = emergencyContact,
        gender = gender,
        referredBy = referredBy,
    )
}
