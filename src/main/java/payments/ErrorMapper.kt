/*
 * Contract for turning a Volley error into an optional ResponseError.
 */
package payments

import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.model.ResponseError

interface ErrorMapper {
    fun map(error: VolleyError): ResponseError?
}
