package api

/** Legacy appointment requests, sent through the shared [ApiClient]. */
class AppointmentServiceLegacy(private val apiClient: ApiClient)
