/*
 * Recursively turns org.json arrays and objects into plain Kotlin lists and maps. JSONObject.NULL
 * becomes null, so no org.json types remain at any depth.
 */
package com.weldaza.fma.util

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.toList(): List<Any?> {
    return (0 until length()).map { convertJsonValue(get(it)) }
}

fun JSONObject.toMap(): Map<String, Any?> {
    return keys().asSequence().associateWith { convertJsonValue(get(it)) }
}

private fun convertJsonValue(element: Any?): Any? = when (element) {
    JSONObject.NULL -> null
    is JSONObject -> element.toMap()
    is JSONArray -> element.toList()
    else -> element
}
