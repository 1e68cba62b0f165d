/*
 * Rewrites successful 204 No Content and 205 Reset Content responses into 200 OK responses and
 * passes every other response through untouched.
 */
package app.http

import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object EmptyBodyInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        if (response.isSuccessful && (response.code == HttpURLConnection.HTTP_NO_CONTENT || response.code == HttpURLConnection.HTTP_RESET)) {
            // A null body maps to -1, the same as an unknown length, so both cases take the
            // replacement path below.
            val contentLength = response.body?.contentLength() ?: -1L

            // A known length, including zero, keeps the original body and only changes the status
            // code.
            if (contentLength >= 0) {
                return response.newBuilder()
                    .code(HttpURLConnection.HTTP_OK)
                    .build()
            }

            // Missing body or unknown length: replace it with an empty plain-text body.
            val emptyBody = "".toResponseBody("text/plain".toMediaType())
            response = response.newBuilder()
                .code(HttpURLConnection.HTTP_OK)
                .body(emptyBody)
                .build()
        }

        return response
    }
}
