/*
 * Turns a JSON setting object into a SiteSetting by reading its ValueType tag, converting Value to
 * the matching Kotlin type, and copying Name and Category. Anything that is not a JSON object,
 * including null, becomes a setting whose value is just its raw text.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.weldaza.fma.core.data.remote.model.SiteSetting
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class SiteSettingDeserializer : JsonDeserializer<SiteSetting<Any?>> {

    /**
     * Returns null when ValueType is absent or is an object or array, which sends getTypedValue to
     * its unknown branch.
     */
    private fun getTypeString(jsonObject: JsonObject) =
        if (jsonObject.has("ValueType") && jsonObject["ValueType"].isJsonPrimitive) {
            jsonObject["ValueType"].asString
        } else {
            null
        }

    private fun getTypedValue(jsonObject: JsonObject) =
        getTypeString(jsonObject).let { valueType ->
            val value = jsonObject["Value"]
            // A Value that cannot be read as the declared type falls back to UnknownValue holding
            // the JSON text: ValueType Int32 with Value "abc" throws, giving "\"abc\"" with its
            // quotes. A missing Value gives a typed wrapper around null.
            try {
                when (valueType) {
                    "Boolean" -> TypedValue.BooleanValue(value?.asBoolean)
                    "Int32" -> TypedValue.IntValue(value?.asInt)
                    "String" -> TypedValue.StringValue(value?.asString)
                    else -> TypedValue.UnknownValue(value?.toString())
                }
            } catch (ex: Exception) { // defensively handle any errors related to interpretation of the "Value"
                TypedValue.UnknownValue(value?.toString())
            }
        }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SiteSetting<Any?> {
        return json?.takeIf { it.isJsonObject }?.asJsonObject?.let { jsonObject ->
            val typedValue = getTypedValue(jsonObject)
            // Reads the declared tag again, so type keeps e.g. Int32 even when the value fell back
            // to UnknownValue.
            val valueType = getTypeString(jsonObject)
            val name = jsonObject["Name"]?.asString
            val category = jsonObject["Category"]?.asString
            SiteSetting(category = category, name = name, value = typedValue.value, type = valueType)
        } ?: SiteSetting(value = json?.toString())
    }

    private sealed class TypedValue<out T : Any>(open val value: T?) {
        data class IntValue(override val value: Int?) : TypedValue<Int>(value)
        data class StringValue(override val value: String?) : TypedValue<String>(value)
        data class BooleanValue(override val value: Boolean?) : TypedValue<Boolean>(value)
        data class UnknownValue(override val value: String?) : TypedValue<String>(value)
    }
}
