// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.interactor.result

/** What to do with the stored token after a failed grant. */
sealed class TokenErrorResult {
    /** Keep the token and let the request go on (a transient failure). */
    object Ignore : TokenErrorResult()

    /** The token can no longer be refreshed: drop it. */
    object DropToken : TokenErrorResult()
}
