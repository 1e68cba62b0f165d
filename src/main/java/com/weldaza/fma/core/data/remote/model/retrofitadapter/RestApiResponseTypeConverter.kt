/*
 * Turns a Retrofit response body into a RestApiResponse by peeking at its first bytes, without
 * consuming them. An XML start is parsed as an upstream XML error. A JSON array is read as success
 * only when the declared data type is a collection or array. A JSON object goes to the error
 * adapter or the data adapter depending on its first key. Any other content, and any exception
 * while reading, becomes an UnexpectedResponseError holding the body text. The nested Factory
 * creates this converter only for RestApiResponse return types.
 */
package com.weldaza.fma.core.data.remote.model.retrofitadapter

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.model.BaseMindBodyResponse
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.closeQuietly
import retrofit2.Converter
import retrofit2.Retrofit
import parsing.XmlResponseParser
import java.io.Reader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import kotlin.reflect.full.isSubclassOf

class RestApiResponseTypeConverter<T : Any>(
    private val gson: Gson,
    private val typeAdapter: TypeAdapter<T>,
    private val errorTypeAdapter: TypeAdapter<ResponseError>,
    private val xmlParser: BaseMindBodyResponseParser<BaseMindBodyResponse>,
    private val expectedResponseType: Type
) : Converter<ResponseBody, RestApiResponse<out T>> {

    companion object {
        const val UPSTREAM_ERROR_BASE_TAG = "ErrorResult"
        private const val XML_START_TAG = "<"
        private const val JSON_OBJECT_START = "{"
        private const val JSON_ARRAY_START = "["

        private val utf16Xml = XML_START_TAG.toByteArray(charset = Charsets.UTF_16)
        private val utf8Xml = XML_START_TAG.toByteArray(charset = Charsets.UTF_8)
        private val jsonArrayStart = JSON_ARRAY_START.toByteArray(charset = Charsets.UTF_8)
        private val jsonObjectStart = JSON_OBJECT_START.toByteArray(charset = Charsets.UTF_8)

        /**
         * Java's UTF-16 charset writes a byte-order mark, so the UTF-16 marker is 4 bytes against
         * 1 for every other marker; peeking maxSize (4) bytes is enough to test each prefix.
         */
        private val maxSize =
            listOf(utf16Xml, utf8Xml).maxOf { it.size }
                .toLong()
    }

    /**
     * Assigned in init from the raw class of expectedResponseType and used only to accept or
     * reject top-level JSON arrays.
     */
    private val isCollection: Boolean
    private fun ResponseBody.asXmlBody(charset: Charset = Charset.defaultCharset()) =
        source().asResponseBody("text/xml; charset=${charset.name()}".toMediaType())

    /**
     * Reads through peek(), so the body's own stream is still positioned at the start afterwards.
     * Precondition: the body begins with a JSON object, otherwise beginObject throws and convert
     * reports an UnexpectedResponseError.
     */
    private fun ResponseBody.getFirstJsonKey(): String =
        gson.newJsonReader(source().peek().asResponseBody().charStream()).run {
            beginObject()
            nextName().also {
                closeQuietly()
            }
        }

    private fun <E : BaseMindBodyResponse> parseXml(
        reader: Reader,
        parser: BaseMindBodyResponseParser<E>
    ) = XmlResponseParser.parse(reader = reader, tag = parser.elementName, parser = parser)

    private fun ResponseBody.readAsJsonArray() =
        if (isCollection) {
            readAsJsonSuccess()
        } else {
            RestApiResponse.unexpectedError(
                exception = JsonIOException(
                    "Json was an array, but expected type " +
                            "$expectedResponseType is not"
                ),
                string()
            )
        }

    /**
     * The first key picks the adapter, and both adapters read from this reader, which starts at
     * the beginning of the document.
     */
    private fun ResponseBody.readAsJsonObject() =
        gson.newJsonReader(charStream()).run {
            try {
                if (getFirstJsonKey() in ResponseError.JSON_KEYS) {
                    RestApiResponse.ApiError(errorTypeAdapter.read(this))
                } else {
                    RestApiResponse.success(data = typeAdapter.read(this))
                }
            } finally {
                // Runs after either read, so trailing content after the top-level value is
                // rejected and surfaces through convert's catch.
                if (peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                }
            }
        }

    /**
     * Used for arrays, and only when isCollection is true; unlike readAsJsonObject it does no
     * error-key check and no end-of-document check.
     */
    private fun ResponseBody.readAsJsonSuccess() =
        gson.newJsonReader(charStream())
            .let { typeAdapter.read(it) }
            .let { data -> RestApiResponse.success(data = data) }

    private fun ResponseBody.readAsUpstreamXmlError(charset: Charset = Charset.defaultCharset()) =
        try {
            RestApiResponse.xmlError(xmlError = parseXml(asXmlBody(charset).charStream(), xmlParser))
        } catch (ex: Exception) {
            RestApiResponse.unexpectedError(
                exception = ex,
                string()
            )
        }

    override fun convert(value: ResponseBody): RestApiResponse<T> {
        return try {

            // request returns false when fewer than maxSize bytes are available, and then only the
            // buffered bytes are taken. Example: a body of "{}" gives request(4) false, so both
            // bytes are read and the object branch is chosen.
            val bytes = value.source().peek().run { readByteString(if (request(maxSize)) maxSize else buffer.size) }
            when {
                // The UTF-16 branch passes its charset explicitly; the UTF-8 branch relies on the
                // readAsUpstreamXmlError default.
                bytes.startsWith(utf16Xml) -> value.readAsUpstreamXmlError(Charsets.UTF_16)
                bytes.startsWith(utf8Xml) -> value.readAsUpstreamXmlError()
                bytes.startsWith(jsonArrayStart) -> value.readAsJsonArray()
                bytes.startsWith(jsonObjectStart) -> value.readAsJsonObject()
                else ->
                    // At this point, the response may be HTML or a string. It will turn up as
                    // an UnexpectedResponseError
                    RestApiResponse.UnexpectedResponseError(
                        null,
                        value.string()
                    )
            }
        } catch (ex: Exception) {
            RestApiResponse.UnexpectedResponseError(
                ex,
                value.string()
            )
        } finally {
            // The body is closed on every path, including after the catch has read it with
            // string().
            value.close()
        }
    }

    init {
        // The raw class decides collection-ness. For example, List<Foo> arrives as a
        // ParameterizedType with raw type List, so isCollection is true. Array<Foo> arrives as the
        // Class Foo[], for which isArray is true. Any other Type kind throws from the constructor,
        // and so from the Factory.
        val clazz = when (expectedResponseType) {
            is ParameterizedType -> expectedResponseType.rawType as Class<*>
            is Class<*> -> expectedResponseType
            else -> {
                error("Cannot determine type of $expectedResponseType")
            }
        }
        isCollection = clazz.kotlin.isSubclassOf(Collection::class) || clazz.isArray
    }

    class Factory(private val gson: Gson, private val xmlParser: BaseMindBodyResponseParser<BaseMindBodyResponse>) : Converter.Factory() {

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? = (type as? ParameterizedType)?.takeIf {
            it.rawType == RestApiResponse::class.java
        }?.let {
            // For RestApiResponse<List<Foo>>, this is List<Foo>, and the data adapter is built for
            // that same type.
            val dataType = it.actualTypeArguments.first()
            val typeAdapter = gson.getAdapter(TypeToken.get(it.actualTypeArguments.first()))
            val errorTypeAdapter = gson.getAdapter(ResponseError::class.java)
            RestApiResponseTypeConverter(gson, typeAdapter, errorTypeAdapter, xmlParser, dataType)
        }
    }
}
