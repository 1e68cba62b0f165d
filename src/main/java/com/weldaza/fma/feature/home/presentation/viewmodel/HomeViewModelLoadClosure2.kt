/*
 * Sets the toolbar title from a location lookup result and, only on success, then calls
 * loadMessengerAi.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import app.model2.WapLocationEntity
import com.weldaza.fma.core.functional.Result

internal class HomeViewModelLoadClosure2(
    private val model: HomeViewModel,
) : suspend (Result<WapLocationEntity?>) -> Unit {
    override suspend fun invoke(result: Result<WapLocationEntity?>) {
        if (result is Result.Success) {
            // A null entity or location name still counts as success: the title becomes empty and
            // loadMessengerAi runs.
            model.toolbarTitle.postValue(result.value?.locationName.orEmpty())
            model.loadMessengerAi()
        } else if (result is Result.Error) {
            // On error the title is cleared and loadMessengerAi is not called.
            model.toolbarTitle.postValue("")
        }
    }
}
