/*
 * Koin module with three singletons: an in-memory MetricsStore, a Retrofit PerformanceMetricsApi
 * built on the authenticated OkHttpClient and the URL from performanceMetricsUrl, and a VisitApi
 * served by PerformanceMetricsRepositoryImpl with three injected dependencies.
 */
package com.weldaza.fma.core.di

import app.api.metrics.PerformanceMetricsApi
import app.api.ranks.retrofit
import app.metrics.InMemoryMetricsStore
import app.metrics.MetricsStore
import com.weldaza.fma.feature.performancemetrics.data.PerformanceMetricsRepositoryImpl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import visit.api.VisitApi

fun performanceMetricsModule(): Module = module {
    single<MetricsStore> { InMemoryMetricsStore() }
    single<PerformanceMetricsApi> {
        retrofit(get<OkHttpClient>(getOkHttpAuthenticatedKey()), performanceMetricsUrl(get()))
            .create(PerformanceMetricsApi::class.java)
    }
    single<VisitApi> { PerformanceMetricsRepositoryImpl(get(), get(), get()) }
}
