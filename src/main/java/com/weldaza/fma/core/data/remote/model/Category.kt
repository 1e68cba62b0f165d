/*
 * Gson-mapped category with a nullable id and name, each read from either the capitalized or the
 * lowercase key.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("Id", alternate = ["id"])
    val id: Int? = null,
    @SerializedName("Name", alternate = ["name"])
    val name: String? = null
)
