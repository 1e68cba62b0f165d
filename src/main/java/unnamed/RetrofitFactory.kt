/*
 * Builds a Retrofit instance that sends calls through the given OkHttp client, resolves paths
 * against baseUrl and converts bodies with Gson.
 */
package unnamed

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
    }
}
