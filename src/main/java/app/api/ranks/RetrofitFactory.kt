/*
 * Configures Retrofit with Gson for bodies, the given OkHttp client for transport, and the base
 * URL that relative endpoint paths resolve against.
 */
package app.api.ranks

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun retrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit =
        Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .build()
