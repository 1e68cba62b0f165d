/*
 * Implements JsonParser by delegating to the injected Gson. Each of the four overloads wraps any
 * exception in JsonParsingError and keeps it as the cause. The BufferedSource overloads read
 * through a character stream and close the source in finally, so the source is consumed and closed
 * whether parsing succeeds or fails.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.BufferedSource

@Instrumented
data class GsonParser(
    private val gson: Gson
) : JsonParser {
    @Throws(JsonParser.JsonParsingError::class)
    override fun <T : Any> parse(json: String, type: KClass<T>): T = try {
        gson.fromJson(json, type.java)
    } catch (e: Exception) {
        // JsonParsingError extends IOException, so a caller that catches IOException also catches
        // parse failures.
        throw JsonParser.JsonParsingError(cause = e)
    }

    @Throws(JsonParser.JsonParsingError::class)
    override fun <T> parse(json: String, type: Type): T = try {
        gson.fromJson(json, type)
    } catch (e: Exception) {
        throw JsonParser.JsonParsingError(cause = e)
    }

    @Throws(IOException::class)
    override fun <T : Any> parse(json: BufferedSource, type: KClass<T>): T = try {
        // With no media type, OkHttp decodes the character stream as UTF-8 unless a byte-order
        // mark says otherwise.
        gson.fromJson(json.asResponseBody().charStream(), type.java)
    } catch (e: Exception) {
        // Read failures are caught here too and surface as JsonParsingError, not as plain
        // IOException.
        throw JsonParser.JsonParsingError(cause = e)
    } finally {
        json.close()
    }

    @Throws(IOException::class)
    override fun <T> parse(json: BufferedSource, type: Type): T = try {
        gson.fromJson(json.asResponseBody().charStream(), type)
    } catch (e: Exception) {
        throw JsonParser.JsonParsingError(cause = e)
    } finally {
        json.close()
    }
}
