/*
 * Pairs a home module's type string with its module data; Gson deserializes it through the
 * class-level HomeModuleJsonDeserializer instead of mapping fields by reflection.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.HomeModuleJsonDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(HomeModuleJsonDeserializer::class)
data class HomeModule(
    @SerializedName("type")
    val type: String?,
    @SerializedName("moduleData")
    val module: HomeModuleData?
)
