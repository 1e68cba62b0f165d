package com.weldaza.fma.feature.video.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import kotlinx.coroutines.CancellationException
import videos.VirtualWellnessRepository

/**
 * Exchanges the signed-in user's access token for a one-time nonce, refreshing the token first when it
 * has expired. Answers null when nobody is signed in or the exchange fails.
 */
class ExchangeNonce(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val refreshAccessToken: RefreshAccessToken,
    private val virtualWellnessRepository: VirtualWellnessRepository,
) : SuspendInvoker<Unit, String?> {

    override suspend fun invoke(param: Unit?): String? {
        if (!getUserLoginStatus.isAuthenticated()) return null
        if (getUserLoginStatus.hasTokenNeedingRefresh() && refreshAccessToken() == null) return null
        return try {
            virtualWellnessRepository.exchangeNonce()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
