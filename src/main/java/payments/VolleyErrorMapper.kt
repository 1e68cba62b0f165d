/*
 * Maps a Volley error to a ResponseError by parsing the error response through RemoteUserService,
 * and returns null when parsing yields nothing.
 */
package payments

import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.model.ResponseError

object VolleyErrorMapper : ErrorMapper {
    override fun map(error: VolleyError): ResponseError? {
        val response = RemoteUserService.parseErrorResponse(error)
        return response?.let {
            ResponseError(errorCode = it.ErrorCode, message = it.Message)
        }
    }
}
