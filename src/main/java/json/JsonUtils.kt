/*
 * Converts to and from JSON with one shared Gson instance. fromJson gives null for null, empty or
 * malformed input instead of throwing.
 */
package json

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
