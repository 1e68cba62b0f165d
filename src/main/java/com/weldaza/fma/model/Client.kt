package com.weldaza.fma.model

import android.os.Parcelable
import com.weldaza.fma.core.domain.SubscriberClientId
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** A client (customer record) of a MINDBODY site. */
@Parcelize
data class Client(
    var id: String? = null,
    var uniqueId: SubscriberClientId? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var mobilePhone: String? = null,
    var birthDate: String? = null,
    var clientCreditCard: ClientCreditCard? = null,
    var alerts: List<ClientAlert>? = null,
    var messages: List<String>? = null,
    var action: String? = null
) : Serializable, Parcelable
