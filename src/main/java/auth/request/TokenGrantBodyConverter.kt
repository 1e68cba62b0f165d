package auth.request

import id.TokenGrant
import okhttp3.RequestBody

/** Converts a [TokenGrant] into a request body. */
fun interface TokenGrantBodyConverter {
    fun toRequestBody(tokenGrant: TokenGrant): RequestBody
}
