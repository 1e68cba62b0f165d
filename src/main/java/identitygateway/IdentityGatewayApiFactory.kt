/*
 * Builds its own Retrofit instance for IdentityGatewayApi on the given OkHttp client and base URL,
 * with a Gson converter for request and response bodies.
 */
package identitygateway

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object IdentityGatewayApiFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): IdentityGatewayApi =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IdentityGatewayApi::class.java)
}
