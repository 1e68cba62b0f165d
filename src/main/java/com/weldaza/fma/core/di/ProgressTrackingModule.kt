/*
 * Registers a Koin module whose two definitions are each shared single instances.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.data.remote.ClientRanksRepositoryImpl
import com.weldaza.fma.feature.profile.domain.interactor.GetClientRanks
import org.koin.dsl.module
import repository.ClientRanksRepository

fun progressTrackingModule() = module {
    // Bound to the interface type, so lookups of ClientRanksRepository receive this
    // implementation.
    single<ClientRanksRepository> { ClientRanksRepositoryImpl(get()) }
    single { GetClientRanks(get()) }
}
