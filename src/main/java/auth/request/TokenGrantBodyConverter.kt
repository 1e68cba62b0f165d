package auth.request

import com.mindbodyonline.android.auth.okhttp.domain.model.TokenGrant
import okhttp3.RequestBody

/** Converts a [TokenGrant] into a request body. */
fun interface TokenGrantBodyConverter {
    /**
     * Implementations choose the encoding; tokenGrantBodyConverter() produces form bodies.
     */
    fun toRequestBody(tokenGrant: TokenGrant): RequestBody
}
