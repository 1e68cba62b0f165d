/*
 * Builds an HttpException from an OkHttp body. string() reads and closes the body, so the body can
 * be consumed only once.
 */
package auth.result

import com.mindbodyonline.android.auth.okhttp.domain.interactor.result.HttpException
import okhttp3.ResponseBody

object HttpErrors {
    fun create(responseBody: ResponseBody, code: Int): HttpException =
        HttpException(
            code = code,
            contentType = responseBody.contentType()?.toString().orEmpty(),
            message = responseBody.string(),
        )
}
