package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class ResponseError(
    @SerializedName("ErrorCode", alternate = ["errorCode", "Code"])
    val errorCode: Int = 0,
    @SerializedName("Message", alternate = ["message"])
    val message: String? = null
) {
    companion object {
        /** First keys of a JSON object that mark it as an error rather than a result. */
        val JSON_KEYS: Set<String> = setOf("ErrorCode", "errorCode", "Code", "Message", "message")
    }
}
