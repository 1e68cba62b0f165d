// Stands in for Mindbody's Android utilities (com.mindbodyonline.android.util), written from this app's callers.
package com.mindbodyonline.android.util.api.model

import com.google.gson.annotations.SerializedName

enum class ProgramType {
    @SerializedName("Class") CLASS,
    @SerializedName("Enrollment") ENROLLMENT,
    @SerializedName("Appointment") APPOINTMENT,
    @SerializedName("Other") OTHER,
}
