/*
 * Wraps this client's dispatcher so that callers can cancel all of its calls.
 */
package app.auth.okhttp

import okhttp3.OkHttpClient

internal fun OkHttpClient.toCanceller(): DispatcherCanceller = DispatcherCanceller(dispatcher)
