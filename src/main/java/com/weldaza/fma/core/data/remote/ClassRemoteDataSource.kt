/*
 * Suspending contract for fetching a class's type and payment status by class and subscriber IDs.
 */
package com.weldaza.fma.core.data.remote

import com.mindbodyonline.domain.ClassPaymentStatus
import com.mindbodyonline.domain.ClassTypeObject

interface ClassRemoteDataSource {

    suspend fun getClassType(classId: Long, subscriberId: Long): ClassTypeObject?

    suspend fun getClassPaymentStatus(classId: Long, subscriberId: Long): ClassPaymentStatus?
}
