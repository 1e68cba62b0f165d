package com.weldaza.fma.feature.video.domain.interactor

import android.net.Uri
import app.model2.SuspendInvoker

/**
 * Adds a one-time nonce of the signed-in user to a web address (a livestream link) so the page opens
 * signed in; the address is returned unchanged when no nonce could be had.
 */
class BuildUriWithNonce(
    private val exchangeNonce: ExchangeNonce,
) : SuspendInvoker<String, String> {

    override suspend fun invoke(param: String?): String {
        val url = param.orEmpty()
        if (url.isBlank()) return url
        val nonce = exchangeNonce() ?: return url
        return Uri.parse(url).buildUpon()
            .appendQueryParameter(NONCE_PARAMETER, nonce)
            .build()
            .toString()
    }

    companion object {
        const val NONCE_PARAMETER = "nonce"
    }
}
