// Stands in for Mindbody's FitMetrix API library (com.mindbodyonline.fitmetrix), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model.param

/** The "Status" query value of the client ranks request (sent as the constant's name). */
enum class ClientRankStatusParam {
    Active,
    All,
}
