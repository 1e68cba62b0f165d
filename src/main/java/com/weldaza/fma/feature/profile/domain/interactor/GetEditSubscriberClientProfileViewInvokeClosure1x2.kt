/*
 * Turns a failure into one ErrorState emission and picks the header texts from the params by
 * checking whether the throwable is a NoNetworkException. The signature fits the shape of a Flow
 * catch handler, which receives the collector and the cause.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import kotlinx.coroutines.flow.FlowCollector
import params.ProfileEditorParams as ProfileParams

internal class GetEditSubscriberClientProfileViewInvokeClosure1x2(private val param: ProfileParams) :
    suspend (FlowCollector<ProfileViewState>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<ProfileViewState>,
        exception: Throwable,
    ) {
        // A no-network failure gets its own header, and every other throwable gets the generic
        // error header.
        val header = if (exception is NoNetworkException) {
            param.noNetworkHeader
        } else {
            param.errorHeader
        }
        // Only the no-network case has a sub-header; the other cases get an empty string, not
        // null.
        val subHeader = if (exception is NoNetworkException) {
            param.noNetworkSubHeader
        } else {
            ""
        }
        // The throwable itself goes into the state along with both texts.
        collector.emit(
            ProfileViewState.ErrorState(exception, header, subHeader),
        )
    }
}
