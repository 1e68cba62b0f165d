/*
 * Adds or removes one location id in the favorites service according to the request's flag,
 * running the call on the IO dispatcher.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.core.functional.DispatcherProvider
import kotlinx.coroutines.withContext
import app.model2.SuspendInvoker
import repository.FavoriteService
import request.FavoriteStatusRequest

class UpdateLocationFavoriteStatus(
    private val favoriteLocationIdRepository: FavoriteService,
    private val dispatcherProvider: DispatcherProvider
) : SuspendInvoker<FavoriteStatusRequest, Unit> {
    override suspend operator fun invoke(param: FavoriteStatusRequest?) {
        // A null request throws IllegalArgumentException before the dispatcher switch.
        if (param == null) throw IllegalArgumentException()
        withContext(dispatcherProvider.ioDispatcher) {
            // addFavorites takes a list, so the single id is wrapped; removal takes the id alone.
            if (param.isFavorite) favoriteLocationIdRepository.addFavorites(listOf(param.id))
            else favoriteLocationIdRepository.removeFavorite(param.id)
        }
    }
}
