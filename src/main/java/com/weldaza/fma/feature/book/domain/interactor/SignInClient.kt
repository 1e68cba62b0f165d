/*
 * Cancels a visit for a studio, then clears the stored gyms, and turns HTTP failures into
 * application exceptions. Only HttpException is caught, so other errors pass through unchanged;
 * the error path uses the status, content type and JSON body to pick the exception.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.exception.ApplicationException
import com.weldaza.fma.feature.book.domain.interactor.error.OutsideSignInWindowException
import com.google.gson.Gson
import request.CheckInRequest
import repository.GymService
import repository.VisitService
import retrofit2.HttpException
import errors.ErrorMapper

class SignInClient(
    private val userVisitsRepository: VisitService,
    private val homeModuleRepo: GymService,
    private val gson: Gson
) : SuspendInvoker<CheckInRequest?, Unit> {

    override suspend fun invoke(param: CheckInRequest?) {
        if (param == null) throw IllegalArgumentException()

        try {
            userVisitsRepository.cancelVisit(param.studioId, param.visitId)

            // Runs only after cancelVisit succeeds; if the cancel throws, gyms are not cleared.
            homeModuleRepo.clearGyms()
        } catch (e: HttpException) {
            val response = e.response()
            if (response != null) {
                val responseBody = response.errorBody()
                val statusCode = response.code()
                val contentType = responseBody?.contentType().toString()
                var exception: Throwable? = null
                // Responses that have no body, are not JSON or are not 4xx go to ErrorMapper; for
                // example a 503 does, while a 409 with a JSON body is parsed below.
                if (responseBody == null || statusCode < 400 || statusCode >= 500 || !contentType.contains(
                        "json"
                    )
                ) {
                    exception = ErrorMapper.fromResponse(responseBody, statusCode)
                } else {
                    val body = responseBody.string()
                    val genericResponse = gson.fromJson(body, ResponseError::class.java)

                    // Gson yields null for an empty body, which also falls back to ErrorMapper.
                    if (genericResponse != null) {
                        // Error code 622 gets its own exception type; any other code becomes a
                        // plain ApplicationException carrying the code as text.
                        exception = if (genericResponse.errorCode == 622) {
                            OutsideSignInWindowException(genericResponse, e)
                        } else {
                            ApplicationException(genericResponse.message, e, genericResponse.errorCode.toString(), genericResponse.message)
                        }
                    } else {
                        exception = ErrorMapper.fromResponse(responseBody, statusCode)
                    }
                }
                exception?.let { throw it }
            }
            // Reached when the exception has no response or no exception was chosen above.
            throw ErrorMapper.fromResponse(e.response()?.errorBody(), e.code())
        }
    }
}
