/*
 * A Volley request that decodes its JSON body into the given class with one shared Gson and hands
 * the result to the listener. When headers or form params are null, the request uses Volley's
 * defaults instead.
 */
package network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.nio.charset.Charset

/**
 * A Volley request whose JSON response is read into [clazz] with Gson.
 */
class GsonRequest<T>(
    method: Int,
    url: String,
    private val clazz: Class<T>,
    private val headers: Map<String, String>?,
    private val params: Map<String, String>?,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener?,
) : Request<T>(method, url, errorListener) {

    /**
     * A convenience form without params, so getParams falls back to the default.
     */
    constructor(
        method: Int,
        url: String,
        clazz: Class<T>,
        headers: Map<String, String>?,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener?,
    ) : this(method, url, clazz, headers, null, listener, errorListener)

    override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()

    override fun getParams(): Map<String, String>? = params ?: super.getParams()

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        // The charset comes from the Content-Type header, or UTF-8 when the header names none.
        val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
        // Passing Void's class skips parsing, so the body is never read and the listener receives
        // null.
        val result = if (clazz == Void::class.java) null else gson.fromJson(json, clazz)
        Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: JsonSyntaxException) {
        // Malformed JSON becomes a ParseError, which Volley passes to the error listener.
        Response.error(ParseError(e))
    } catch (e: java.io.UnsupportedEncodingException) {
        Response.error(ParseError(e))
    }

    companion object {
        private val gson = Gson()
    }
}
