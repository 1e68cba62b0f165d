package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName

/** Response of GetActiveSessionTimes: the times a session type can start at. */
class GetActiveSessionTimesResponse(
    @SerializedName("Times", alternate = ["times"])
    val times: List<Time> = emptyList()
) : BaseMindBodyResponse()

/** Response of GetClientAccountBalances. */
class GetClientAccountBalancesResponse(
    @SerializedName("Client", alternate = ["client"])
    val client: AccountBalanceClient? = null
) : BaseMindBodyResponse() {
    data class AccountBalanceClient(
        @SerializedName("Id", alternate = ["id"])
        val id: String? = null,
        @SerializedName("AccountBalance", alternate = ["accountBalance"])
        val accountBalance: Double? = null
    )
}

/** Response of GetClients. */
class GetClientsResponse(
    @SerializedName("Clients", alternate = ["clients"])
    val clients: List<Client> = emptyList()
) : BaseMindBodyResponse() {
    fun getClient(): Client? = clients.firstOrNull()
}

/** Response of GetRequiredClientFields: names of the profile fields the studio requires. */
class GetRequiredClientFieldsResponse(
    @SerializedName("RequiredClientFields", alternate = ["requiredClientFields"])
    val requiredClientFields: List<String>? = null
) : BaseMindBodyResponse()

/** Response of the studio billing-info check: alerts on the client, e.g. missing billing info. */
class GetStudioBillingInfoRequiredResponse(
    @SerializedName("ClientAlerts", alternate = ["clientAlerts"])
    val clientAlerts: List<ClientAlert>? = null
) : BaseMindBodyResponse()

/** Response of AddClientsToClasses: the classes the client was added to. */
class AddClientsToClassesResponse(
    @SerializedName("Classes", alternate = ["classes"])
    val classes: List<ClassData> = emptyList()
) : BaseMindBodyResponse() {

    /** The response's message and those of its classes, one a line. */
    val mergedErrorMessages: String
        get() = (listOfNotNull(message) + classes.map { it.mergedMessages })
            .filter { it.isNotBlank() }
            .distinct()
            .joinToString("\n")
}

/** Response of AddOrUpdateClients. */
class AddOrUpdateClientResponse(
    @SerializedName("Clients", alternate = ["clients"])
    val clients: List<Client> = emptyList()
) : BaseMindBodyResponse()

/** The studio's push messages for Android. */
class GetAndroidMessagesResponse(
    @SerializedName("Messages", alternate = ["messages"])
    val messages: List<AndroidMessage> = emptyList(),
    @SerializedName("Total", alternate = ["total"])
    val total: Int = 0
) : BaseMindBodyResponse() {
    data class AndroidMessage(
        @SerializedName("Id", alternate = ["id"])
        val id: Long? = null,
        @SerializedName("Title", alternate = ["title"])
        val title: String? = null,
        @SerializedName("Message", alternate = ["message"])
        val message: String? = null,
        @SerializedName("Date", alternate = ["date"])
        val date: String? = null
    )
}
