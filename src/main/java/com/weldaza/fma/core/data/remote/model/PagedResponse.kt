/*
 * Holds one page of typed results plus the server's paging counters.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Gson accepts each capitalized key or its camel-case alternate, and results also reads a "visits"
 * array.
 */
class PagedResponse<T>(
    @SerializedName(value = "ResultCount", alternate = ["resultCount"]) val resultCount: Int,
    @SerializedName(value = "PageCount", alternate = ["pageCount"]) val pageCount: Int,
    @SerializedName(value = "PageSize", alternate = ["pageSize"]) val pageSize: Int,
    @SerializedName(value = "CurrentPage", alternate = ["currentPage"]) val currentPage: Int,
    @SerializedName(value = "Results", alternate = ["results", "visits"]) val results: List<T>,
)
