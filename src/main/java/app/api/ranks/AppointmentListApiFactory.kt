/*
 * Builds an AppointmentsDataSource from the shared Retrofit setup for the given client and base
 * URL.
 */
package app.api.ranks

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

fun createAppointmentListApi(okHttpClient: OkHttpClient, baseUrl: HttpUrl): AppointmentsDataSource =
        retrofit(okHttpClient, baseUrl).create(AppointmentsDataSource::class.java)
