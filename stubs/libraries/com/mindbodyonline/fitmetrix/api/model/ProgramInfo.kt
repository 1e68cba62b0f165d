// Stands in for Mindbody's FitMetrix API library (com.mindbodyonline.fitmetrix), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model

import com.google.gson.annotations.SerializedName

data class ProgramInfo(
    @SerializedName("Id") val id: String?,
    @SerializedName("Name") val name: String?,
)
