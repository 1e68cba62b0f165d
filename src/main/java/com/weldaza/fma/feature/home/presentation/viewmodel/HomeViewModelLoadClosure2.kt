package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.core.functional.Result2
import app.model2.WapLocationEntity

internal class HomeViewModelLoadClosure2(
    private val model: HomeViewModel,
) : suspend (Result2<WapLocationEntity>) -> Unit {
    override suspend fun invoke(result: Result2<WapLocationEntity>) {
        if (result is Result2.Success) {
            model.upcomingLiveData.postValue(result.data.name)
            model.loadMessengerAi()
        } else if (result is Result2.Error) {
            model.upcomingLiveData.postValue("")
        }
    }
}
