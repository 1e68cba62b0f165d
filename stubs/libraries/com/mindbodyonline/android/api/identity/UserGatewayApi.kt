// Stands in for Mindbody's Android API library (com.mindbodyonline.android.api), written from this app's callers.
package com.mindbodyonline.android.api.identity

import com.mindbodyonline.android.api.identity.model.UserAccount
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.GET

/** The user gateway: the signed-in identity user's account. */
interface UserGatewayApi {
    @GET(ACCOUNT_PATH)
    suspend fun getUserAccount(): Response<UserAccount>

    /** Hosts of the user gateway (this build's placeholders). */
    enum class Environment(private val baseUrl: String) {
        PROD("https://users.platform.example/"),
        STAGING("https://users.staging.platform.example/");

        fun url(): HttpUrl = baseUrl.toHttpUrl()
    }

    companion object {
        const val ACCOUNT_PATH = "identity/v1/me/account"
    }
}
