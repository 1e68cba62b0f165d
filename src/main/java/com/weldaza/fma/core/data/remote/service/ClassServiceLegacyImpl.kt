/*
 * Adapts callback-based class lookups on MbDataClassService into suspend functions. Each override
 * first resolves a user id through resolveUserId, with an empty IdentityUserId as the fallback. It
 * then suspends and gives the service a success listener and an error listener that hold the same
 * continuation. Whichever listener the service calls resumes the caller, either with the result or
 * by throwing the VolleyError, and the listeners keep no state besides that continuation.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.core.data.remote.ClassRemoteDataSource
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.mindbodyonline.domain.ClassPaymentStatus
import com.mindbodyonline.domain.FavoriteClass
import api.MbDataClassService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ClassServiceLegacyImpl(
    private val mbDataClassService: MbDataClassService,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo
) : ClassRemoteDataSource {

    override suspend fun getClassPaymentStatus(
        classId: Long,
        subscriberId: Long
    ): ClassPaymentStatus {
        // The id is resolved before suspending because the suspendCoroutine block is not a suspend
        // context and cannot call resolveUserId.
        val userId = resolveUserId {
            IdentityUserId.empty()
        }
        return suspendCoroutine { continuation ->
            mbDataClassService.getPaymentStatus(
                subscriberId.toString(), classId.toInt(), userId.value, PaymentStatusListener(continuation), PaymentStatusErrorListener(continuation))
        }
    }

    override suspend fun getClassType(classId: Long, subscriberId: Long): FavoriteClass {
        val userId = resolveUserId { IdentityUserId.empty() }

        return suspendCoroutine { continuation ->
            mbDataClassService.getClassInformation(
                subscriberId.toString(), classId.toInt(), userId, FavoriteClassesListener(continuation), FavoriteClassesErrorListener(continuation))
        }
    }

    private class FavoriteClassesListener(private val continuation: Continuation<FavoriteClass>) : Response.Listener<Array<FavoriteClass>?> {
        override fun onResponse(response: Array<FavoriteClass>?) {
            // A null response makes !! throw inside the callback, so on that path the continuation
            // is not resumed.
            deliverFavoriteClasses(response!!)
        }

        fun deliverFavoriteClasses(fcs: Array<FavoriteClass>) {
            // Only the first class in the array reaches the caller; an empty array makes first()
            // throw NoSuchElementException instead.
            continuation.resume(fcs.first())
        }
    }

    private class FavoriteClassesErrorListener(private val continuation: Continuation<FavoriteClass>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWithException(error)
        }
    }

    // Falls back to doIfUserNotAvailable when nobody is logged in or no profile user is found
    private suspend fun resolveUserId(
        doIfUserNotAvailable: () -> IdentityUserId
    ) : IdentityUserId {
        // A null profile or a null id falls through as null to the final elvis, so the fallback
        // runs at most once per call.
        val userId = if (getUserLoginStatus.isAuthenticated()) {
            try {
                val profileUser = getSelectedUserIdentityInfo()
                profileUser?.id
            } catch (e: DataNotFoundException) {
                doIfUserNotAvailable()
            }
        } else {
            doIfUserNotAvailable()
        }
        return userId ?: doIfUserNotAvailable()
    }

    private class PaymentStatusListener(private val continuation: Continuation<ClassPaymentStatus>) : Response.Listener<ClassPaymentStatus?> {
        override fun onResponse(response: ClassPaymentStatus?) {
            deliverPaymentStatus(response)
        }

        // The service's response is passed on as it is, without a null check
        @Suppress("UNCHECKED_CAST")
        fun deliverPaymentStatus(status: ClassPaymentStatus?) {
            (continuation as Continuation<ClassPaymentStatus?>).resume(status)
        }
    }

    private class PaymentStatusErrorListener(private val continuation: Continuation<ClassPaymentStatus>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // The VolleyError is thrown from the suspended call in the waiting coroutine.
            continuation.resumeWithException(error)
        }
    }
}
