package com.weldaza.fma.core.data.remote.model.gsonadapter

import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okio.BufferedSource

/**
 * Interface for JSON parsing functionality.
 */
interface JsonParser {
    /**
     * Parses a JSON string into an object of the specified class.
     *
     * @param json The JSON string to parse.
     * @param type The class type to parse the JSON into.
     * @return The parsed object.
     * @throws JsonParsingError If parsing fails.
     */
    @Throws(JsonParsingError::class)
    fun <T : Any> parse(json: String, type: KClass<T>): T

    /**
     * Parses a JSON string into an object of the specified class.
     *
     * @param json The JSON string to parse.
     * @param type The class type to parse the JSON into.
     * @return The parsed object.
     * @throws JsonParsingError If parsing fails.
     */
    @Throws(JsonParsingError::class)
    fun <T> parse(json: String, type: Type): T

    /**
     * Parses a BufferedSource containing JSON data into an object of the specified class.
     *
     * @param json The BufferedSource containing JSON data.
     * @param type The class type to parse the JSON into.
     * @return The parsed object.
     * @throws IOException If an I/O error occurs during source reading.
     * @throws JsonParsingError If parsing fails.
     */
    @Throws(JsonParsingError::class, IOException::class)
    fun <T : Any> parse(json: BufferedSource, type: KClass<T>): T

    /**
     * Parses a BufferedSource containing JSON data into an object of the specified class.
     *
     * @param json The BufferedSource containing JSON data.
     * @param type The class type to parse the JSON into.
     * @return The parsed object.
     * @throws IOException If an I/O error occurs during source reading.
     * @throws JsonParsingError If parsing fails.
     */
    @Throws(JsonParsingError::class, IOException::class)
    fun <T> parse(json: BufferedSource, type: Type): T

    /**
     * Exception thrown when JSON parsing fails.
     */
    data class JsonParsingError @JvmOverloads constructor(
        override val message: String? = null,
        override val cause: Throwable? = null
    ) : IOException(message, cause)
}
