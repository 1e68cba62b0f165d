// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.interactor.param

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

interface TokenStorage {
    fun getToken(): AccessToken?

    fun setToken(value: AccessToken?)

    val tokenFlow: Flow<AccessToken?>

    fun save(token: AccessToken?) = setToken(token)

    fun setAccessToken(token: AccessToken?) = setToken(token)
}

typealias AccessTokenStorage = TokenStorage

/** The storage of the token used while no user is signed in. */
typealias AnonymousTokenStorage = TokenStorage

/** Turns a token into its stored form [T] and back. */
interface TokenConverter<T> {
    fun serialize(token: AccessToken): T

    fun deserialize(value: T): AccessToken?
}

/** Cancels the calls in flight when the tokens are dropped. */
interface RemoteUserService {
    fun cancelAll()
}
