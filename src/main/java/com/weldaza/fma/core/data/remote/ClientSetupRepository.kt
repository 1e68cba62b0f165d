/*
 * Adapts the callback-based ProfileApi to the suspending ClientSetupRemoteDataSource contract.
 * Each method wraps one API call in suspendCancellableCoroutine. The success callback maps the
 * response into a domain model and resumes the caller with it. The error callback turns the Volley
 * error into an exception, which the suspended call then throws. These overrides narrow the
 * interface's nullable waiver and required-fields results to non-null types.
 */
package com.weldaza.fma.core.data.remote

import api.ProfileApi
import app.mapper.LiabilityReleaseMapper
import app.mapper.RequiredFieldsMapper
import app.mapper.toException
import app.model2.LiabilityWaiverEntity
import app.model2.ReferralType
import app.model2.SubscriberProfileRequiredFieldsEntity
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ClientSetupRepository(
    private val remote: ProfileApi
) : ClientSetupRemoteDataSource {

    /**
     * The caller stays suspended until one of the two callbacks runs; the raw waiver goes through
     * LiabilityReleaseMapper before it is returned.
     */
    override suspend fun getLiabilityRelease(siteId: Int): LiabilityWaiverEntity = suspendCancellableCoroutine { continuation ->
        remote.getLiabilityRelease(
            siteId,
            { liabilityRelease ->
                continuation.resume(LiabilityReleaseMapper.toDomain(liabilityRelease))
            },
            { volleyError ->
                continuation.resumeWithException(volleyError.toException())
            }
        )
    }

    override suspend fun getRequiredClientFields(siteId: Int): SubscriberProfileRequiredFieldsEntity = suspendCancellableCoroutine { continuation ->
        remote.getRequiredClientFields(
            siteId,
            { fields ->
                continuation.resume(RequiredFieldsMapper.toRequiredFields(fields))
            },
            { volleyError ->
                continuation.resumeWithException(volleyError.toException())
            }
        )
    }

    /**
     * Each raw referral-type entry in the response is wrapped in a ReferralType in the response's
     * order, so an empty response list gives an empty result.
     */
    override suspend fun getClientReferralTypes(siteId: Int): List<ReferralType> = suspendCancellableCoroutine { continuation ->
        remote.getClientReferralTypes(
            siteId,
            { referralTypesResponse ->
                continuation.resume(
                    referralTypesResponse.clientReferralTypes.map { ReferralType(it) }
                )
            },
            { volleyError ->
                continuation.resumeWithException(volleyError.toException())
            }
        )
    }
}
