/*
 * Builds the Retrofit client for EnrollmentRemoteService from a shared OkHttp client and base URL
 * through RetrofitFactory's setup.
 */
package enrollment

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import remote.EnrollmentRemoteService
import unnamed.RetrofitFactory

object EnrollmentServiceFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): EnrollmentRemoteService =
        RetrofitFactory.createRetrofit(okHttpClient, baseUrl).create(EnrollmentRemoteService::class.java)
}
