/*
 * Creates a Retrofit implementation of ConfigStore on the given OkHttp client and base URL via
 * RetrofitFactory.
 */
package enrollment

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import remote.ConfigStore
import unnamed.RetrofitFactory

object ScheduleServiceFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): ConfigStore =
        RetrofitFactory.createRetrofit(okHttpClient, baseUrl).create(ConfigStore::class.java)
}
