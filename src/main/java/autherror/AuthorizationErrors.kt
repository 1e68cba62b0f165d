package autherror

import com.weldaza.fma.feature.login.domain.interactor.exception.ThirdPartyAuthException
import net.openid.appauth.AuthorizationException

/** Wraps an AppAuth failure, keeping its description in the message. */
fun mapAuthorizationException(exception: AuthorizationException, message: String): ThirdPartyAuthException {
    val detail = exception.errorDescription ?: exception.error
    return ThirdPartyAuthException(if (detail.isNullOrBlank()) message else "$message: $detail", exception)
}
