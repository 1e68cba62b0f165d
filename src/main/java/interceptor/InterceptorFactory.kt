package interceptor

import app.http.UserAgent

object InterceptorFactory {
    /** The User-Agent value sent with every request. */
    @JvmStatic
    fun create(): String = UserAgent.userAgent()
}
