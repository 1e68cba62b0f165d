/*
 * Gson models for a country and a province. Each field accepts a capitalized or a camel-case JSON
 * key, and a province points to its country through countryId, which may be absent.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("Id", alternate = ["id"])
    val id: Int,
    @SerializedName("Name", alternate = ["name"])
    val name: String?,
    @SerializedName("Code", alternate = ["code"])
    val code: String?,
    @SerializedName("PhoneCode", alternate = ["phoneCode"])
    val phoneCode: String?
)

data class Province(
    @SerializedName("Id", alternate = ["id"])
    val id: Int,
    @SerializedName("Name", alternate = ["name"])
    val name: String?,
    @SerializedName("Code", alternate = ["code"])
    val code: String?,
    @SerializedName("CountryId", alternate = ["countryId"])
    val countryId: Int?
)
