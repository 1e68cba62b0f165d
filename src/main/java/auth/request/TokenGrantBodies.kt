/*
 * Supplies the default TokenGrantBodyConverter, which sends each TokenGrant parameter as one
 * form-encoded field whose value is converted with toString.
 */
package auth.request

import com.mindbodyonline.android.auth.okhttp.domain.model.TokenGrant
import okhttp3.FormBody
import okhttp3.RequestBody

fun tokenGrantBodyConverter(): TokenGrantBodyConverter =
    TokenGrantBodyConverter { tokenGrant -> buildFormBody(tokenGrant) }

private fun buildFormBody(authorizationRequest: TokenGrant): RequestBody {
    val builder = FormBody.Builder()
    authorizationRequest.parameters().forEach { (key, value) ->
        builder.add(key, value.toString())
    }
    return builder.build()
}
