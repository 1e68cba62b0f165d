package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.weldaza.fma.core.data.remote.model.HomeModule
import com.weldaza.fma.core.data.remote.model.HomeModuleData
import com.weldaza.fma.core.di.createGson
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

/**
 * Custom deserializer for [HomeModule] to adapt it to the module data structure
 * depending on its type [HomeModuleData]
 */
@Instrumented
class HomeModuleJsonDeserializer : JsonDeserializer<HomeModule> {

    /**
     * Created on first use and reused for every module after that.
     */
    private val gson: Gson by lazy {
        createGson()
    }

    /**
     * Deserializes the JSON element into a HomeModule instance based on its type.
     *
     * @param json The JSON element to be deserialized.
     * @param typeOfT The type of the JSON element.
     * @param context The deserialization context.
     * @return A HomeModule instance based on the JSON data.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = when (json) {
        // A Kotlin null element still yields a module, with type "unknown" and Unknown data.
        null -> HomeModule("unknown", HomeModuleData.Unknown)
        else -> {
            // Throws IllegalStateException if the element is an array or a primitive.
            val obj = json.asJsonObject

            // A missing moduleData, or one that is not an object, gives Unknown data whatever the
            // type is.
            val moduleData = obj.get(MODULE_DATA_KEY)?.takeIf { it.isJsonObject }?.asJsonObject
            // A missing type, or one that is not a primitive, falls back to "unknown"; a number
            // such as 3 becomes "3".
            val type = obj.get(TYPE_KEY)?.takeIf { it.isJsonPrimitive }?.asString ?: "unknown"

            // For {"type":"welcome-message"} with no moduleData, the result is
            // HomeModule("welcome-message", Unknown).
            val data = if (moduleData == null) HomeModuleData.Unknown else when (type) {
                "upcoming-classes" -> gson.fromJson(moduleData, HomeModuleData.UpcomingClasses::class.java)
                "last-class-visit" -> gson.fromJson(moduleData, HomeModuleData.LastClassVisit::class.java)
                "upcoming-class-visit" -> gson.fromJson(moduleData, HomeModuleData.NextClassVisit::class.java)
                "no-upcoming-visits" -> gson.fromJson(moduleData, HomeModuleData.NoUpcomingVisit::class.java)
                "new-videos" -> gson.fromJson(moduleData, HomeModuleData.NewVideos::class.java)
                "last-appointment-visit" -> gson.fromJson(moduleData, HomeModuleData.LastAppointmentVisit::class.java)
                "welcome-message" -> gson.fromJson(moduleData, HomeModuleData.WelcomeMessage::class.java)
                "upcoming-appointment-visit" -> gson.fromJson(moduleData, HomeModuleData.NextAppointmentVisit::class.java)
                else -> HomeModuleData.Unknown // Return Unknown for unrecognized types
            }

            // The raw type string is kept even when the data is Unknown, so callers can still see
            // which type was not recognised.
            HomeModule(type, data)
        }
    }

    companion object {
        private const val MODULE_DATA_KEY = "moduleData"
        private const val TYPE_KEY = "type"
    }
}
