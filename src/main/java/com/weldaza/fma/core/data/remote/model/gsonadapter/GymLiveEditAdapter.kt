/*
 * Reads GymLiveEdit only from a JSON object and returns null for any other token. Writing
 * serializes the value with a private default Gson and inserts the result as raw JSON.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.weldaza.fma.core.data.remote.model.GymLiveEdit
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Adapter to deserialize and serialize the [GymLiveEdit] class.
 */
@Instrumented
class GymLiveEditAdapter : TypeAdapter<GymLiveEdit?>() {

    /**
     * This Gson has no adapters registered, so delegating to it never loops back into this
     * adapter.
     */
    private val gson = Gson()

    override fun write(output: JsonWriter?, value: GymLiveEdit?) {
        output?.jsonValue(gson.toJson(value))
    }

    override fun read(input: JsonReader?): GymLiveEdit? {
        input ?: return null

        return when (input.peek()) {
            JsonToken.BEGIN_OBJECT -> gson.fromJson<GymLiveEdit>(
                input,
                GymLiveEdit::class.java
            )

            else -> {
                // Consuming the unexpected value keeps the reader positioned on the next element,
                // so the enclosing parse can continue.
                input.skipValue()
                null
            }
        }
    }
}
