package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.weldaza.fma.core.data.remote.model.gsonadapter.SiteSettingDeserializer

/** One REST API site setting: {Name, Category, Value, ValueType}; the value keeps the type ValueType names. */
@JsonAdapter(SiteSettingDeserializer::class)
data class SiteSetting<out T>(
    val category: String? = null,
    val name: String? = null,
    val value: T? = null,
    val type: String? = null
) {
    val valueType: String?
        get() = type
}
