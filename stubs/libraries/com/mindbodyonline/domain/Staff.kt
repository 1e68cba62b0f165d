// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Staff : Serializable {
    @SerializedName("Id") var id: Long = 0
    @SerializedName("Name") var name: String? = null
    @SerializedName("FirstName") var firstName: String? = null
    @SerializedName("LastName") var lastName: String? = null
    @SerializedName("Email") var email: String? = null
    @SerializedName("ImageUrl") var imageUrl: String? = null
    @SerializedName("Gender") var gender: String? = null
    @SerializedName("Bio") var bio: String? = null
    @SerializedName("IsAssistant") var isAssistant: Boolean = false
    @SerializedName("IsMasked") var isMasked: Boolean = false

    override fun equals(other: Any?): Boolean = other is Staff && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = name ?: listOfNotNull(firstName, lastName).joinToString(" ")
}
