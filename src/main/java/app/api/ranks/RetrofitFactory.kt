package app.api.ranks

import network.CallAdapters
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

fun retrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit =
        Retrofit.Builder()
                // registers the two project factories on the builder
                .a(CallAdapterFactories.create())
                .a(CallAdapters.create())
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .build()
