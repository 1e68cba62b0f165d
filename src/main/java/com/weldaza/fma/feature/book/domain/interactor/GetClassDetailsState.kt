/*
 * Streams class details together with payment status by combining two service flows for the same
 * class and location. Once both have emitted, each new value from either yields a fresh
 * ClassDetailsState.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.booking.ClassDetailsState
import com.weldaza.fma.core.domain.ClassPaymentStatusType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import app.mapper2.withPaymentStatus
import app.model2.UseCase
import params.ClassDetailsStateParams
import repository.ClassService

class GetClassDetailsState(
    private val classRepositoryLegacy: ClassService,
) : UseCase<ClassDetailsStateParams, ClassDetailsState> {

    override operator fun invoke(param: ClassDetailsStateParams?): Flow<ClassDetailsState> {
        param ?: throw IllegalArgumentException()
        return combine(
            classRepositoryLegacy.fetchClassDetails(param.classId, param.locationId),
            classRepositoryLegacy.fetchClassPaymentStatus(param.classId, param.locationId)
                .catch { emit(ClassPaymentStatusType.UNKNOWN) }
        ) { classEntity, paymentStatus ->
            val status = paymentStatus ?: ClassPaymentStatusType.UNKNOWN
            ClassDetailsState(classEntity.withPaymentStatus(status), status)
        }
    }
}
