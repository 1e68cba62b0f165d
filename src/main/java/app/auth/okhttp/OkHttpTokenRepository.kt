/*
 * Fetches auth tokens with a blocking OkHttp call and turns the outcome into a TokenResult.
 * fetchToken builds the request through newCall and buildRequest, executes it on the calling
 * thread, and hands the response to parseResponse, which chooses between success and the failure
 * kinds. Only an IOException raised while sending becomes a failure there; any other exception
 * thrown before a response arrives propagates to the caller.
 */
package app.auth.okhttp

import auth.TokenService
import com.mindbodyonline.android.auth.okhttp.domain.model.TokenGrant
import auth.request.TokenGrantBodyConverter
import auth.result.HttpErrors
import auth.result.TokenResult
import com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper.TokenResponseDeserializer
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import java.io.IOException
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * A repository that retrieves tokens from an HTTP API over OkHttp.
 */
internal class OkHttpTokenRepository(
        private val okHttpClient: OkHttpClient,
        private val tokenRequestSerializer: TokenGrantBodyConverter,
        private val tokenResponseDeserializer: TokenResponseDeserializer
) : TokenService {
    /**
     * Posts the serialized grant to the configured token URL and sends the basic token unchanged
     * as the Authorization header.
     */
    private fun buildRequest(
            tokenGrant: TokenGrant,
            clientConfiguration: ClientConfiguration,
            serializer: TokenGrantBodyConverter
    ): Request = Request.Builder()
            .url(clientConfiguration.tokenGrantUrl)
            .header("Authorization", clientConfiguration.basicToken)
            .post(serializer.toRequestBody(tokenGrant))
            .build()

    private fun newCall(
            tokenGrant: TokenGrant,
            clientConfiguration: ClientConfiguration
    ): Call {
        val request = buildRequest(tokenGrant, clientConfiguration, tokenRequestSerializer)
        return okHttpClient.newCall(request)
    }

    /**
     * A missing body fails with an IOException. A 2xx body is deserialized, and any parse error
     * becomes the failure. Any other status code becomes an HttpErrors failure built from the body
     * and the code.
     */
    private fun parseResponse(response: Response): TokenResult {
        val responseBody = response.body

        return if (responseBody != null) {
            if (response.isSuccessful) {
                try {
                    TokenResult.Success(tokenResponseDeserializer.deserialize(responseBody.source()))
                } catch (exception: Exception) {
                    TokenResult.Failure(exception)
                }
            } else {
                TokenResult.Failure(HttpErrors.create(responseBody, response.code))
            }
        } else {
            TokenResult.Failure(IOException("No response body."))
        }
    }

    override fun fetchToken(
            tokenGrant: TokenGrant,
            clientConfiguration: ClientConfiguration
    ): TokenResult = try {
        // execute blocks the calling thread until the reply arrives.
        val response = newCall(tokenGrant, clientConfiguration).execute()
        parseResponse(response)
    } catch (exception: IOException) {
        TokenResult.Failure(exception)
    }
}
