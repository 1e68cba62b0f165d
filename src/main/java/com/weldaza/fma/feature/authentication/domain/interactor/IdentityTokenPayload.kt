/*
 * Decodes the token's accessToken string into an IdentityJwtPayload with Gson. A null receiver, a
 * null string or any exception while decoding gives null.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import app.model2.JwtToken
import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

fun AccessToken?.parseIdentityJwtPayload(gson: Gson) = runCatching {
    this?.accessToken?.let { JwtToken.decoder.decode(it, gson, IdentityJwtPayload::class.java).get() }
}.getOrNull()
