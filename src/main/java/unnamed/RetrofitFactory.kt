package unnamed

import fe.ConverterFactories
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import bn.CallAdapters
import retrofit2.Retrofit

object RetrofitFactory {
    fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(ConverterFactories.instance.create())
            .addCallAdapterFactory(CallAdapters.create())
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
    }
}
