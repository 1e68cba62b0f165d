/*
 * Attribute keys for analytics events, each carrying a snake_case string. As a data class, keys
 * with the same string are equal, so the fresh keys from usersCount() and isRelatedUser() match
 * equal keys made elsewhere.
 */
package app.analytics

data class AttributeKey(val key: String) {
    companion object {
        /**
         * Built once along with the companion and then shared, while the two functions below build
         * a new key on each call.
         */
        val ALL_STAFF_AVAILABLE = AttributeKey("all_staff_available")
        val BOOKING_FOR_OTHER = AttributeKey("booking_for_other")
        val CART_AMOUNT = AttributeKey("cart_amount")
        val CART_ID = AttributeKey("cart_id")
        val CLIENT_ID = AttributeKey("client_id")
        val DAY_OF_WEEK = AttributeKey("day_of_week")
        val DID_ENTER_NOTES = AttributeKey("did_enter_notes")
        val IS_FAVORITE = AttributeKey("is_favorite")
        val IS_LOCATION_USAGE_AUTHORIZED = AttributeKey("is_location_usage_authorized")
        val LOCALE = AttributeKey("locale")
        val LOCATION_ID = AttributeKey("location_id")
        val NUMBER_OF_AVAILABLE_STAFF = AttributeKey("number_of_available_staff")
        val NUMBER_OF_CART_ITEMS = AttributeKey("number_of_cart_items")
        val NUMBER_OF_CART_PAYMENTS = AttributeKey("number_of_cart_payments")
        val NUMBER_OF_DAYS_FROM_TODAY = AttributeKey("number_of_days_from_today")
        val NUMBER_OF_GYMS = AttributeKey("number_of_gyms")
        val NUMBER_OF_SELECTED_STAFF = AttributeKey("number_of_selected_staff")
        val PAYMENT_TYPES = AttributeKey("payment_types")

        /**
         * A new instance on every call still works as a map key, because equality goes by the
         * string.
         */
        @JvmStatic fun usersCount(): AttributeKey = AttributeKey("users_count")
        @JvmStatic fun isRelatedUser(): AttributeKey = AttributeKey("is_related_user")
    }
}
