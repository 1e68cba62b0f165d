/*
 * Builds a profile state by starting three independent lookups at once inside one coroutine scope:
 * the connect user profile, the user business link and the subscriber client profile. When the
 * business link arrives, its client id starts a fourth lookup for the check-in id. The results are
 * then awaited in turn, and any required one that is null ends the call early with Unavailable.
 * Failures other than cancellation become an Error state.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink
import com.weldaza.fma.feature.renmelix.domain.interactor.GetUserBusinessLink
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfileEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.model2.ConnectUserProfile
import app.model2.SubscriberClientProfile
import app.model2.SuspendInvoker
import params.GetConnectUserProfileParam
import app.profile.ProfileState
import request.CheckInQuery
import request.ProfileQuery
import repository.DataSource
import repository.LiabilityWaiverService
import params.UserBusinessLinkRequest

/**
 * Interactor that loads a [SubscriberClientProfileEntity] and returns it as a [ProfileState].
 *
 * From [param]:
 * - If [ProfileQuery.isForceRefresh] is true, the profile is read from the network source
 *   and the connect user profile and business link are refreshed as well.
 *
 * If the business link or the [SubscriberClientProfile] is null, [ProfileState.Unavailable] is returned.
 */
class GetSubscriberClientProfile(
    private val repository: LiabilityWaiverService,
    private val getUserBusinessLink: GetUserBusinessLink,
    private val getConnectUserProfile: GetConnectUserProfile,
    private val getSubscriberClientCheckInId: GetSubscriberClientCheckInId
) : SuspendInvoker<ProfileQuery, ProfileState> {
    override suspend operator fun invoke(param: ProfileQuery?): ProfileState {
        // A null param throws here, before the try block, so it reaches the caller instead of
        // becoming ProfileState.Error.
        val identityUserId = requireNotNull(param) { "Missing param" }.identityUserId
        val siteId = param.siteId
        // Only the subscriber client profile read uses this source; the other lookups receive the
        // force-refresh flag directly.
        val source = if (param.isForceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()

        return try {
            // coroutineScope returns only after every child has finished, even after an early
            // return@coroutineScope. If any child throws, its siblings are cancelled and the
            // exception reaches the catch below.
            coroutineScope {
                val connectUserProfileDeferred: Deferred<ConnectUserProfile?> = async {
                    getConnectUserProfile.asSuspending(GetConnectUserProfileParam(identityUserId, param.isForceRefresh))
                }

                val userBusinessLinkDeferred: Deferred<UserBusinessLink?> = async {
                    getUserBusinessLink
                        .invoke(
                            param = UserBusinessLinkRequest(
                                identityUserId,
                                siteId,
                                param.isForceRefresh
                            )
                        )
                }

                val subscriberClientProfileDeferred: Deferred<SubscriberClientProfile?> = async {
                    repository.getSubscriberClientProfile(
                        identityUserId,
                        siteId,
                        source
                    )
                }

                // The link is awaited first because the check-in lookup needs its client id; if it
                // is null, the check-in lookup never starts.
                val userBusinessLink: UserBusinessLink =
                    userBusinessLinkDeferred.await() ?: return@coroutineScope ProfileState.Unavailable

                // Starting this only now lets it overlap with the remaining awaits.
                val subscriberClientCheckInIdDeferred: Deferred<SubscriberClientCheckInId?> = async {
                    getSubscriberClientCheckInId.invoke(param = CheckInQuery(userBusinessLink.clientId))
                }

                val subscriberClientProfile: SubscriberClientProfile =
                    subscriberClientProfileDeferred.await()
                        ?: return@coroutineScope ProfileState.Unavailable

                // A null connect user profile also yields Unavailable.
                val connectUserProfile = connectUserProfileDeferred.await()
                    ?: return@coroutineScope ProfileState.Unavailable
                // A null check-in id does not stop the load; it is passed into the entity as null.
                val subscriberClientCheckInId = subscriberClientCheckInIdDeferred.await()

                ProfileState.Available(
                    SubscriberClientProfileEntity(
                        businessLink = userBusinessLink,
                        subscriberClientProfile = subscriberClientProfile,
                        connectUserProfile = connectUserProfile,
                        subscriberClientCheckInId = subscriberClientCheckInId
                    )
                )
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so a cancelled caller is not reported as a failed load.
            if (exception is CancellationException) throw exception
            // Any other exception, including one thrown inside an async block, becomes an Error
            // state.
            ProfileState.Error(exception)
        }
    }
}
