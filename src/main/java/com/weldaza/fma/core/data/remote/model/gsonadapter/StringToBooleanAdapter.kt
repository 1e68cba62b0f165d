package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A TypeAdapter for booleans that will allow for booleans represented as strings
 * or numbers in the JSON data. false is returned if the boolean value can't be determined from
 * the JSON element.
 */
class StringToBooleanAdapter : TypeAdapter<Boolean>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value)
    }

    override fun read(input: JsonReader): Boolean? {
        return when (input.peek()) {
            JsonToken.STRING -> input.nextString().let { string ->
                try {
                    // Numeric strings are true only when positive: "1" is true, while "0" and "-1"
                    // are false.
                    string.toInt() > 0
                } catch (ex: NumberFormatException) {
                    // Any other string is true only for "true" in any letter case.
                    string?.toBoolean()
                }
            }
            // Numbers follow the same rule: only positive values are true.
            JsonToken.NUMBER -> input.nextInt() > 0
            JsonToken.BOOLEAN -> input.nextBoolean()
            else -> false
        }
    }
}
