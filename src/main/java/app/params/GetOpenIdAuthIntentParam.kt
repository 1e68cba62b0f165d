package app.params

import com.mindbodyonline.connect.utils.OpenIdProvider
import net.openid.appauth.f_2

data class GetOpenIdAuthIntentParam(
    val loginAuthService: f_2,
    val openIdProvider: OpenIdProvider?,
)
