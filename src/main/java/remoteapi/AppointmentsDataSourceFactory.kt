/*
 * Builds the appointment data source from an HTTP client and base URL by delegating to
 * createAppointmentListApi.
 */
package remoteapi

import app.api.ranks.AppointmentsDataSource
import app.api.ranks.createAppointmentListApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

object AppointmentsDataSourceFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): AppointmentsDataSource =
        createAppointmentListApi(okHttpClient, baseUrl)
}
