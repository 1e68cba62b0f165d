// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Room : Serializable {
    @SerializedName("Id") var id: Int = 0
    @SerializedName("Name") var name: String? = null
}
