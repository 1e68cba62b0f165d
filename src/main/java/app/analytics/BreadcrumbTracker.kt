/*
 * Builds analytics breadcrumb events for screen views, interactions and feature outcomes, and
 * hands each one to Analytics.logBreadcrumbEvent. Most public methods are thin wrappers: they fix
 * the feature, screen or action, gather optional typed attributes into a map, and then call the
 * private sendBreadcrumb. That method adds the common keys, turns attribute keys into strings,
 * appends the current feature and development flag values, and composes the message text.
 * sendFeatureEvent takes a separate path through FeatureEventFactory. Several wrappers first
 * normalize raw values through the formatter, Region and StatusName helpers. The object has no
 * fields, so its methods can be called in any order.
 */
package app.analytics

import breadcrumbs.ActionFormatter
import breadcrumbs.AnalyticsKey
import breadcrumbs.BreadcrumbEvent
import breadcrumbs.EventNameFormatter
import breadcrumbs.FeatureEventFactory
import breadcrumbs.FeatureNameFormatter
import breadcrumbs.Region
import breadcrumbs.ScreenFormatter
import app.analytics.StatusName
import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.core.di.FeatureFlags
import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog
import analytics.Analytics
import java.util.Locale

/**
 * Placeholder that logCartEvent sends for every checkout attribute whose source value is missing,
 * so all cart keys are present on each checkout breadcrumb; joinPaymentTypes also starts its
 * accumulator from it.
 */
private const val EMPTY_VALUE = ""

/**
 * Stateless singleton, so every call is independent. Every logging method here ends in one
 * Analytics.logBreadcrumbEvent call, either through sendBreadcrumb or through FeatureEventFactory.
 */
object BreadcrumbTracker {
    /**
     * Common sink for every logger except sendFeatureEvent. The type decides which of name, action
     * or status forms the message, and the optional arguments only add keys when non-null.
     */
    private fun sendBreadcrumb(
        name: String,
        type: NewRelicLog.BreadcrumbType,
        feature: String,
        region: String,
        screen: String,
        action: String? = null,
        status: String? = null,
        errorMessage: String? = null,
        additionalAttributes: Map<out Any, Any?>? = null,
    ) {
        // The four base keys are always present. Later putAll calls run after them, so a caller
        // attribute or flag whose string key matches a base key replaces it.
        val attributes = mutableMapOf<String, Any?>(
            AnalyticsKey.EVENT_TYPE.key to type.value,
            AnalyticsKey.FEATURE.key to feature,
            AnalyticsKey.REGION.key to region,
            AnalyticsKey.SCREEN.key to screen,
        )

        // Absent values add no key, rather than a null entry. An errorMessage passed here uses the
        // same final key as one passed through additionalAttributes with
        // AnalyticsKey.ERROR_MESSAGE.
        action?.let { attributes[AnalyticsKey.ACTION.key] = action }
        status?.let { attributes[AnalyticsKey.STATUS.key] = status }
        errorMessage?.let { attributes[AnalyticsKey.ERROR_MESSAGE.key] = errorMessage }

        // Callers may key attributes with AnalyticsKey, AttributeKey or plain strings;
        // attributeName reduces all of them to strings. If two keys reduce to the same string, the
        // later one in iteration order wins.
        additionalAttributes?.mapKeys { attributeName(it.key) }?.let { attributes.putAll(it) }
        // Flags are merged last, so a caller attribute named like a flag is overwritten by the
        // live flag value. The flags are rebuilt on every breadcrumb, so each event records the
        // values at the time of sending.
        buildFeatureFlags().also { attributes.putAll(it) }

        // Kotlin string templates render a null action or status as the text null. For example, an
        // INTERACTION with name Share and action share gives "Share: share".
        val breadcrumbMessage = when (type) {
            NewRelicLog.BreadcrumbType.SCREEN_VIEW -> "$name: view"
            NewRelicLog.BreadcrumbType.INTERACTION -> "$name: $action"
            NewRelicLog.BreadcrumbType.FEATURE -> "$name: $status"
            else -> "Type not specified"
        }

        // The message and the full attribute map travel together in one BreadcrumbEvent.
        Analytics.logBreadcrumbEvent(BreadcrumbEvent(breadcrumbMessage, attributes))
    }

    /**
     * Does not call sendBreadcrumb or buildFeatureFlags. The event is built entirely by
     * FeatureEventFactory from these arguments, and region may be null here.
     */
    fun sendFeatureEvent(
        name: String,
        region: String?,
        feature: String,
        action: String,
        status: String,
        additionalAttributes: Map<AnalyticsKey, Any> = emptyMap()
    ) {
        // The event type is always FEATURE on this path, whatever the caller is logging.
        Analytics.logBreadcrumbEvent(
            FeatureEventFactory.create(
                name = name,
                eventType = NewRelicLog.BreadcrumbType.FEATURE,
                region = region,
                feature = feature,
                action = action,
                status = status,
                additionalAttributes = additionalAttributes
            )
        )
    }

    /**
     * Normalizes raw inputs before delegating to sendFeatureEvent. A null region stays null
     * instead of going through Region.fromValue.
     */
    fun sendMappedEvent(
        name: String,
        region: String?,
        feature: String,
        action: String,
        status: String,
        additionalAttributes: Map<AnalyticsKey, Any> = emptyMap()
    ) {
        // Each field is passed through its own formatter, so callers can supply unformatted names,
        // actions and statuses.
        sendFeatureEvent(
            name = EventNameFormatter.format(name),
            region = region?.let { Region.fromValue(it) },
            feature = FeatureNameFormatter.format(feature),
            action = ActionFormatter.format(action),
            status = StatusName.fromValue(status),
            additionalAttributes = additionalAttributes
        )
    }

    /**
     * The event name and screen both come from the AnalyticsTracker, while the feature and region
     * come from the caller.
     */
    fun logScreenView(
        screenView: AnalyticsTracker,
        feature: String,
        region: String,
        additionalAttributes: Map<out Any, Any?>? = null
    ) = sendBreadcrumb(
        name = screenView.name,
        type = NewRelicLog.BreadcrumbType.SCREEN_VIEW,
        feature = feature,
        region = region,
        screen = screenView.screen,
        additionalAttributes = additionalAttributes
    )

    /**
     * Uses the screen string as both the event name and the screen attribute, so the message reads
     * "<screen>: view".
     */
    fun logScreen(
        feature: String,
        screen: String,
        region: String
    ) = sendBreadcrumb(
        name = screen,
        type = NewRelicLog.BreadcrumbType.SCREEN_VIEW,
        feature = feature,
        region = region,
        screen = screen
    )

    /**
     * General interaction logger. The action is required because it forms the second half of the
     * message.
     */
    fun logInteractionEvent(
        name: String,
        feature: String,
        region: String,
        screen: String,
        action: String,
        additionalAttributes: Map<out Any, Any?>? = null
    ) = sendBreadcrumb(
        name = name,
        type = NewRelicLog.BreadcrumbType.INTERACTION,
        feature = feature,
        region = region,
        screen = screen,
        action = action,
        additionalAttributes = additionalAttributes
    )

    /**
     * Fixed share interaction; only the region and screen vary between calls.
     */
    fun logShare(region: String, screen: String) = logInteractionEvent(
        name = "Share",
        feature = "share",
        region = region,
        screen = screen,
        action = "share"
    )

    /**
     * Fixed calendar interaction; the message is "Add To Calendar: add-to-calendar".
     */
    fun logAddToCalendar(region: String, screen: String) = logInteractionEvent(
        name = "Add To Calendar",
        feature = "calendar",
        region = region,
        screen = screen,
        action = "add-to-calendar"
    )

    /**
     * Sends the caller's values as given, with no formatting. Compare logFeatureStatusEvent, which
     * takes the same arguments but normalizes each one.
     */
    fun logFeatureEvent(
        name: String,
        feature: String,
        region: String,
        screen: String,
        action: String,
        status: String,
        additionalAttributes: Map<out Any, Any?>? = null
    ) = sendBreadcrumb(
        name = name,
        type = NewRelicLog.BreadcrumbType.FEATURE,
        feature = feature,
        region = region,
        screen = screen,
        action = action,
        status = status,
        additionalAttributes = additionalAttributes
    )

    /**
     * Same shape as logFeatureEvent, but every string except the attributes is first normalized by
     * its formatter or by Region and StatusName. It suits raw values from other layers.
     */
    fun logFeatureStatusEvent(
        name: String,
        feature: String,
        region: String,
        screen: String,
        action: String,
        status: String,
        additionalAttributes: Map<out Any, Any?>?
    ) = sendBreadcrumb(
        name = EventNameFormatter.format(name),
        type = NewRelicLog.BreadcrumbType.FEATURE,
        feature = FeatureNameFormatter.format(feature),
        region = Region.fromValue(region),
        screen = ScreenFormatter.format(screen),
        action = ActionFormatter.format(action),
        status = StatusName.fromValue(status),
        additionalAttributes = additionalAttributes
    )

    /**
     * Screen view with normalized name, feature, region and screen; no action or status is sent.
     */
    fun logNamedScreenView(
        name: String,
        feature: String,
        region: String,
        screen: String,
        additionalAttributes: Map<out Any, Any?>?
    ) = sendBreadcrumb(
        name = EventNameFormatter.format(name),
        type = NewRelicLog.BreadcrumbType.SCREEN_VIEW,
        feature = FeatureNameFormatter.format(feature),
        region = Region.fromValue(region),
        screen = ScreenFormatter.format(screen),
        additionalAttributes = additionalAttributes
    )

    /**
     * Convenience form of sendMappedEvent that sends no extra attributes.
     */
    fun logFeatureAction(
        name: String,
        region: String?,
        feature: String,
        action: String,
        status: String
    ) {
        sendMappedEvent(
            name = name,
            region = region,
            feature = feature,
            action = action,
            status = status
        )
    }

    /**
     * Every action error is grouped under the ACTION_ERROR feature with the generic FEATURE_EVENT
     * name; the status, action and screen tell the errors apart.
     */
    fun logActionError(
        status: String,
        region: String,
        screen: String,
        action: String,
        errorMessage: String? = null
    ) {
        // The map's keys are typed as Any so AnalyticsKey entries can be added; sendBreadcrumb
        // reduces them to strings.
        val additionalAttributes = mutableMapOf<Any, Any?>()
        errorMessage?.let { additionalAttributes[AnalyticsKey.ERROR_MESSAGE] = errorMessage }

        // ifEmpty sends null instead of an empty map when no error message was given; either way
        // no extra keys are added.
        logFeatureEvent(
            name = EventName.FEATURE_EVENT,
            feature = AnalyticsFeature.ACTION_ERROR,
            region = region,
            screen = screen,
            action = action,
            status = status,
            additionalAttributes = additionalAttributes.ifEmpty { null }
        )
    }

    /**
     * The gym feature is fixed. Only gym-specific values that are non-null become attributes, so
     * an event with none of them sends just the base keys plus flags.
     */
    fun logGymEvent(
        name: String,
        type: NewRelicLog.BreadcrumbType,
        region: String,
        screen: AnalyticsTracker,
        action: String? = null,
        status: String? = null,
        errorMessage: String? = null,
        isFavorite: Boolean? = null,
        numberOfGyms: Int? = null,
        isLocationUsageAuthorized: Boolean? = null
    ) {
        // For example, isFavorite = true and numberOfGyms = 3 yield two entries, while the
        // location flag stays absent.
        val additionalAttributes = mutableMapOf<Any, Any?>().apply {
            isFavorite?.let { this[AttributeKey.IS_FAVORITE] = it }
            numberOfGyms?.let { this[AttributeKey.NUMBER_OF_GYMS] = it }
            isLocationUsageAuthorized?.let { this[AttributeKey.IS_LOCATION_USAGE_AUTHORIZED] = it }
        }

        sendBreadcrumb(
            name = name,
            type = type,
            feature = AnalyticsFeature.GYM,
            region = region,
            screen = screen.screen,
            action = action,
            status = status,
            errorMessage = errorMessage,
            additionalAttributes = additionalAttributes
        )
    }

    /**
     * Kept for existing callers; it forwards to logScreenView with the NAVIGATION feature.
     */
    @Deprecated(
        message = "Please use a new logScreenView with AnalyticsScreen",
        replaceWith = ReplaceWith("BreadcrumbTracker.logScreenView(AnalyticsScreen.HOME)")
    )
    fun trackScreenView(
        screenView: AnalyticsTracker,
        region: String
    ) = logScreenView(
        screenView = screenView,
        feature = AnalyticsFeature.NAVIGATION,
        region = region
    )

    /**
     * Tap on a booking control, logged under the BOOK feature with the tracker's screen.
     */
    fun trackBookingInteraction(region: String, screen: AnalyticsTracker) {
        logInteractionEvent(
            name = EventName.BOOKING_INTERACTION,
            feature = AnalyticsFeature.BOOK,
            region = region,
            screen = screen.screen,
            action = ActionName.TAP
        )
    }

    /**
     * Tap on a region control; the region string is both the event context and what was tapped.
     */
    fun trackRegionScreen(region: String, screen: AnalyticsTracker) {
        logInteractionEvent(
            name = EventName.REGION,
            feature = AnalyticsFeature.REGION,
            region = region,
            screen = screen.screen,
            action = ActionName.TAP
        )
    }

    /**
     * Kept for existing callers; it logs the action as a NAVIGATION interaction named after the
     * tracker.
     */
    @Deprecated(
        message = "Please use a proxy API for the the new sendFeatureEventLog",
        replaceWith = ReplaceWith("BreadcrumbTracker.sendFeatureEvent")
    )
    fun trackScreenAction(screenView: AnalyticsTracker, region: String, action: String) {
        logInteractionEvent(
            name = screenView.name,
            feature = AnalyticsFeature.NAVIGATION,
            region = region,
            screen = screenView.screen,
            action = action
        )
    }

    /**
     * JvmStatic exposes this as a static method to Java callers of the object.
     */
    @JvmStatic
    fun logDayAvailability(
        region: String,
        screen: String,
        status: String,
        numberOfDaysFromToday: Int? = null,
        dayOfWeek: String? = null
    ) {
        // Both values are optional; with neither, the event carries only the base keys and flags.
        val additionalAttributes = HashMap<Any, Any?>().apply {
            numberOfDaysFromToday?.let { this[AttributeKey.NUMBER_OF_DAYS_FROM_TODAY] = it }
            dayOfWeek?.let { this[AttributeKey.DAY_OF_WEEK] = it }
        }
        // The region and status are normalized here, so callers can pass raw values. The feature
        // is the generic FEATURE_EVENT.
        logFeatureEvent(
            name = EventName.DAY_AVAILABILITY,
            feature = AnalyticsFeature.FEATURE_EVENT,
            region = Region.fromValue(region),
            screen = ScreenFormatter.format(screen),
            action = ActionName.TAP,
            status = StatusName.fromValue(status),
            additionalAttributes = additionalAttributes
        )
    }

    /**
     * JvmStatic, as above. The screen is fixed to the book tab.
     */
    @JvmStatic
    fun logStaffAvailability(
        region: String,
        status: String,
        numberOfSelectedStaff: Int,
        numberOfAvailableStaff: Int
    ) {
        // All three attributes are always sent, so the map can hold non-null values only.
        val additionalAttributes = HashMap<Any, Any>().apply {
            // Selecting no staff counts as all available. For example, selected 3 and available 2
            // gives false, selected 3 and available 3 gives true, and selected 0 gives true
            // whatever the available count.
            this[AttributeKey.ALL_STAFF_AVAILABLE] =
                numberOfSelectedStaff == 0 || numberOfAvailableStaff == numberOfSelectedStaff
            this[AttributeKey.NUMBER_OF_SELECTED_STAFF] = numberOfSelectedStaff
            this[AttributeKey.NUMBER_OF_AVAILABLE_STAFF] = numberOfAvailableStaff
        }
        logFeatureEvent(
            name = EventName.STAFF_AVAILABILITY,
            feature = AnalyticsFeature.STAFF_AVAILABILITY,
            region = Region.fromValue(region),
            screen = AnalyticsScreen.BOOK_TAB.screen,
            action = ActionName.TAP,
            status = StatusName.fromValue(status),
            additionalAttributes = additionalAttributes
        )
    }

    /**
     * The livestream, pick-a-spot and single-day flags are always sent, defaulting to false. Other
     * values are added only when non-null.
     */
    fun logClassBookingEvent(
        name: String,
        type: NewRelicLog.BreadcrumbType,
        feature: String,
        region: String,
        screen: AnalyticsTracker,
        action: String? = null,
        status: String? = null,
        bookabilityStatusId: Int? = null,
        isLivestream: Boolean = false,
        isPickASpot: Boolean = false,
        isSingleDayEnrollment: Boolean = false,
        numberOfDaysFromToday: Int? = null,
        errorMessage: String? = null,
        bookingForOther: Boolean? = null
    ) {
        // The map is typed Any to Any because only non-null values are ever inserted.
        val additionalAttributes = mutableMapOf<Any, Any>().apply {
            this[AnalyticsKey.IS_LIVESTREAM] = isLivestream
            this[AnalyticsKey.IS_PICK_SPOT] = isPickASpot
            this[AnalyticsKey.IS_SINGLE_DAY_ENROLLMENT] = isSingleDayEnrollment

            numberOfDaysFromToday?.let {
                this[AttributeKey.NUMBER_OF_DAYS_FROM_TODAY] = it
            }

            bookabilityStatusId?.let {
                // The numeric status id is sent as its label. For example, 8 becomes
                // "payment-required", and an id with no mapping becomes "not specified".
                val bookabilityStatus = describeBookabilityStatus(it)
                this[AnalyticsKey.BOOKABILITY_STATUS] = bookabilityStatus
            }

            bookingForOther?.let {
                this[AttributeKey.BOOKING_FOR_OTHER] = it
            }
        }

        sendBreadcrumb(
            name = name,
            type = type,
            feature = feature,
            region = region,
            screen = screen.screen,
            action = action,
            status = status,
            errorMessage = errorMessage,
            additionalAttributes = additionalAttributes
        )
    }

    /**
     * Unlike logClassBookingEvent, this takes the bookability status already as text.
     * numberOfDaysFromToday has no default, so every caller must pass it, even as null.
     */
    fun logBookingAttempt(
        name: String,
        type: NewRelicLog.BreadcrumbType,
        region: String,
        screen: AnalyticsTracker,
        action: String? = null,
        status: String? = null,
        errorMessage: String? = null,
        bookabilityStatus: String? = null,
        bookingForOther: Boolean? = null,
        notesSubmitted: Boolean? = null,
        numberOfDaysFromToday: Int?
    ) {
        // Each optional value adds its key only when non-null; notesSubmitted is recorded under
        // DID_ENTER_NOTES.
        val additionalAttributes = mutableMapOf<Any, Any?>().apply {
            bookabilityStatus?.let {
                this[AnalyticsKey.BOOKABILITY_STATUS] = bookabilityStatus
            }
            bookingForOther?.let {
                this[AttributeKey.BOOKING_FOR_OTHER] = bookingForOther
            }
            notesSubmitted?.let {
                this[AttributeKey.DID_ENTER_NOTES] = notesSubmitted
            }
            numberOfDaysFromToday?.let {
                this[AttributeKey.NUMBER_OF_DAYS_FROM_TODAY] = numberOfDaysFromToday
            }
        }

        // The feature is fixed to BOOKING_ATTEMPT, so attempts are grouped apart from class
        // booking events.
        sendBreadcrumb(
            name = name,
            type = type,
            feature = AnalyticsFeature.BOOKING_ATTEMPT,
            region = region,
            screen = screen.screen,
            action = action,
            status = status,
            errorMessage = errorMessage,
            additionalAttributes = additionalAttributes
        )
    }

    // Maps a bookability status id to the label sent with the breadcrumb.
    fun describeBookabilityStatus(bookabilityStatus: Int): String = when (bookabilityStatus) {
        // Ids outside 0 to 20 fall to the else label. The branch order has no effect because each
        // branch matches one constant.
        1 -> "bookable"
        2 -> "booked"
        3 -> "booked-at-this-time"
        4 -> "outside-booking-window"
        5 -> "online-capacity-full"
        6 -> "waitlistable"
        7 -> "overlapping-waitlist-restriction"
        8 -> "payment-required"
        9 -> "unavailable"
        10 -> "prerequisites-not-met"
        11 -> "no-online-booking"
        12 -> "cannot-cancel"
        13 -> "waitlisted"
        14 -> "late-cancelable"
        15 -> "late-cancelled"
        16 -> "signed-in"
        17 -> "pay-waitlist"
        18 -> "possible-cross-region-payment"
        19 -> "class-full"
        0 -> "error"
        20 -> "possible-cross-region-waitlist"
        else -> "not specified"
    }

    /**
     * item is always sent; the other values are added only when non-null. programId, capacity and
     * hasRelatedUser use plain string keys, which attributeName passes through toString.
     */
    fun logBreadcrumb(
        name: String,
        type: NewRelicLog.BreadcrumbType,
        item: String,
        region: String,
        screen: AnalyticsTracker,
        action: String? = null,
        status: String? = null,
        programId: Long? = null,
        isLivestream: Boolean? = null,
        isPickASpot: Boolean? = null,
        isEnrollment: Boolean? = null,
        capacity: Int? = null,
        errorMessage: String? = null,
        hasRelatedUser: Boolean? = null,
    ) {
        // The map starts with item so that every BREADCRUMB event identifies its subject.
        val additionalAttributes = mutableMapOf<Any, Any?>("item" to item)
        programId?.let { additionalAttributes["programId"] = it }
        isLivestream?.let { additionalAttributes[AnalyticsKey.IS_LIVESTREAM] = it }
        isPickASpot?.let { additionalAttributes[AnalyticsKey.IS_PICK_SPOT] = it }
        isEnrollment?.let { additionalAttributes[AnalyticsKey.IS_ENROLLMENT] = it }
        capacity?.let { additionalAttributes["capacity"] = it }
        hasRelatedUser?.let { additionalAttributes["hasRelatedUser"] = it }
        sendBreadcrumb(
            name = name,
            type = type,
            feature = AnalyticsFeature.BREADCRUMB,
            region = region,
            screen = screen.screen,
            action = action,
            status = status,
            errorMessage = errorMessage,
            additionalAttributes = additionalAttributes
        )
    }

    /**
     * Public entry for checkout outcomes; it normalizes the name, region and status, then hands
     * off to logCartEvent.
     */
    fun logCheckoutEvent(
        name: String,
        region: String,
        status: String,
        clientId: Int?,
        cart: Cart?,
        studioLocale: Locale?,
        errorMessage: String?
    ) = logCartEvent(
        name = EventNameFormatter.format(name),
        region = Region.fromValue(region),
        status = StatusName.fromValue(status),
        clientId = clientId,
        cart = cart,
        studioLocale = studioLocale,
        errorMessage = errorMessage
    )

    /**
     * Checkout feature, BUY screen and CHECKOUT action are fixed. Every cart attribute key is
     * always present, with numbers sent as strings and EMPTY_VALUE for any missing cart, client or
     * locale value.
     */
    private fun logCartEvent(
        name: String,
        region: String,
        status: String,
        clientId: Int?,
        cart: Cart?,
        studioLocale: Locale?,
        errorMessage: String? = null
    ) = sendBreadcrumb(
        name = name,
        type = NewRelicLog.BreadcrumbType.FEATURE,
        feature = AnalyticsFeature.CHECKOUT,
        region = region,
        screen = AnalyticsScreen.BUY.screen,
        action = ActionName.CHECKOUT,
        status = status,
        errorMessage = errorMessage,
        additionalAttributes = mapOf(
            AttributeKey.CART_ID to (cart?.id ?: EMPTY_VALUE),
            AttributeKey.CLIENT_ID to (clientId?.toString() ?: EMPTY_VALUE),
            AttributeKey.LOCATION_ID to (cart?.location?.locationId?.toString() ?: EMPTY_VALUE),
            AttributeKey.LOCALE to (studioLocale?.country ?: EMPTY_VALUE),
            AttributeKey.NUMBER_OF_CART_ITEMS to (cart?.items?.size?.toString() ?: EMPTY_VALUE),
            AttributeKey.NUMBER_OF_CART_PAYMENTS to (cart?.payments?.size?.toString()
                ?: EMPTY_VALUE),
            AttributeKey.PAYMENT_TYPES to (cart?.payments?.let { joinPaymentTypes(it) }
                ?: EMPTY_VALUE),
            AttributeKey.CART_AMOUNT to (cart?.cartTotal?.toString() ?: EMPTY_VALUE)
        )
    )

    /**
     * Reduces both key enums to their key strings and any other key to its toString, so mixed key
     * types end up as one string-keyed map.
     */
    private fun attributeName(key: Any): String = when (key) {
        is AnalyticsKey -> key.key
        is AttributeKey -> key.key
        else -> key.toString()
    }

    /**
     * Lists the payment method types of the cart's payments, separated by commas.
     */
    private fun joinPaymentTypes(payments: Array<CartPaymentItem>): String {
        var types = EMPTY_VALUE
        // For payments of types A and B this appends "A, B, ", and the steps below turn it into
        // "A, B".
        payments.forEach { types += "${it.paymentMethod.type}, " }
        if (types.isNotEmpty()) {
            // Drops the trailing comma; the trailing space is trimmed below.
            types = types.removeRange(types.length - 2, types.length - 1)
        }
        return types.trim()
    }

    /**
     * Creates a fresh FeatureFlags for each call and reads each value at that moment, so the flags
     * reflect the state when the breadcrumb is sent.
     */
    private fun buildFeatureFlags(): HashMap<String, Any> {
        val flags = HashMap<String, Any>()

        // The keys are fixed analytics names paired with the interactor values as they stand.
        val featureFlags = FeatureFlags()
        flags["isAppointmentDetailV2Enabled"] =
            featureFlags.bookInteractor()
        flags["isLocationSelectionV2Enabled"] =
            featureFlags.locationInteractor()
        flags["isAppointmentTimesListV2Enabled"] =
            featureFlags.appointmentInteractor()
        flags["isBookTabClassesV2Enabled"] =
            featureFlags.classInteractor()
        flags["isIdealPaymentEnabled"] =
            featureFlags.appointmentBookingInteractor()
        flags["isFrictionlessLoginEnabled"] =
            featureFlags.authenticationInteractor()
        flags["isMixpanelEnabled"] =
            featureFlags.coreInteractor()
        flags["isPaymentPostOptimizedEnabled"] =
            featureFlags.sessionInteractor()
        flags["isSCAWebviewEnabled"] =
            featureFlags.buyFeature()

        // Adds one entry per DevelopmentFlags value, keyed by its analyticsName. A name that
        // matches a key above replaces that entry.
        DevelopmentFlags.values().forEach {
            flags[it.analyticsName] = it.isEnabled()
        }

        return flags
    }
}
