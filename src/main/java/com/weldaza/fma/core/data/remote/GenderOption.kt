/*
 * A gender choice read from JSON by Gson, whose Id, Name, IsActive and IsSystem keys fill
 * privately settable fields, so callers cannot change them. Equality, hashing and toString all use
 * the same four fields, which keeps equals and hashCode consistent for sets and maps.
 */
package com.weldaza.fma.core.data.remote

import com.google.gson.annotations.SerializedName

class GenderOption {
    @SerializedName("Id")
    var id = 0
        private set

    @SerializedName("Name")
    var name = ""
        private set

    @SerializedName("IsActive")
    var isActive = false
        private set

    @SerializedName("IsSystem")
    var isSystem = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenderOption) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (isActive != other.isActive) return false
        return isSystem == other.isSystem
    }

    override fun hashCode(): Int {
        // The hash folds in each field with the multiplier 31. For id 2, name hash h, active and
        // not system, the result is ((2*31 + h)*31 + 1)*31 + 0.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (if (isSystem) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GenderOption(" +
                "id=$id, " +
                "name=$name, " +
                "isActive=$isActive, " +
                "isSystem=$isSystem)"
    }

}
