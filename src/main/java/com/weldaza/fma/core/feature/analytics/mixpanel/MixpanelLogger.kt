/*
 * Sends breadcrumb log events to Mixpanel and manages the user identity and the "business" super
 * properties that Mixpanel attaches to every tracked event. log hands each BreadcrumbEvent to
 * sendMixpanelEvent. That method tracks an event only if its name attribute is on the allow list
 * and its type or action maps to a Mixpanel event name. Before tracking, it strips the routing
 * attributes and converts the keys to snake case. Call initialize first, so brand properties and
 * identity exist. updateBusinessProperties then merges location data into the "business" map that
 * initialize registered.
 */
package com.weldaza.fma.core.feature.analytics.mixpanel

import analytics.ActionStates
import analytics.AnalyticsKey
import breadcrumbs.BreadcrumbEvent
import com.weldaza.fma.feature.common.text.replaceDashes
import com.weldaza.fma.feature.common.text.toSnakeCase
import com.weldaza.fma.util.toMap
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import eventlog.EventLogger
import eventlog.LogEvent
import analytics.AnalyticsEvents
import logging.Logger
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MixpanelLogger : EventLogger, KoinComponent {

    /**
     * Resolved lazily through Koin; each use invokes the factory to obtain the Mixpanel client.
     */
    private val mixpanelFactory: MixpanelInstanceFactory by inject()
    /**
     * Only breadcrumbs whose name attribute is in this list are sent; every other breadcrumb
     * leaves eventName null and is dropped.
     */
    private val allowedEventNames =
        listOf(
            AnalyticsEvents.startupComplete
        )

    /**
     * Breadcrumbs with no attributes are rejected here, because sendMixpanelEvent needs the name
     * and type attributes to build an event.
     */
    override fun isLoggable(log: LogEvent): Boolean =
        log is BreadcrumbEvent && log.attributes.isNotEmpty()

    override fun log(log: LogEvent) {
        when (log) {
            is BreadcrumbEvent -> sendMixpanelEvent(log)
            else -> Unit
        }
    }

    /**
     * Reformats the breadcrumb data so it can be consumed properly by Mixpanel.
     */
    private fun sendMixpanelEvent(log: BreadcrumbEvent) {
        // Stays null unless one of the branches below picks a name, and a null name means nothing
        // is tracked.
        var eventName: String? = null
        var attributes = log.attributes

        // The name check gates all reshaping, so attributes of breadcrumbs that are not allowed
        // are left untouched.
        if (attributes.containsKey(AnalyticsKey.Name.key) &&
            allowedEventNames.contains(attributes[AnalyticsKey.Name.key] as String)
        ) {
            val type = attributes[AnalyticsKey.Type.key]

            // A screen view copies the screen name into "key", marks the type as "screen" and is
            // tracked as "viewed".
            if (type == BreadcrumbType.SCREEN_VIEW.key) {
                if (attributes.containsKey(AnalyticsKey.Key.key)) {
                    (attributes[AnalyticsKey.Key.key] as String).let { screenName ->
                        attributes["key"] = screenName
                        attributes["type"] = "screen"
                    }
                }

                eventName = "viewed"
            } else if (type == BreadcrumbType.INTERACTION.key) {
                // Ignore direct interaction breadcrumbs
            } else if (type == BreadcrumbType.FEATURE.key) {
                // A feature breadcrumb without an action, or with an action outside the four known
                // states, gets no event name and is not sent.
                if (attributes.containsKey(AnalyticsKey.Action.key)) {
                    val action = attributes[AnalyticsKey.Action.key]

                    eventName = when (action) {
                        ActionStates.started -> {
                            "action_started"
                        }
                        ActionStates.completed -> {
                            "action_completed"
                        }
                        ActionStates.failed -> {
                            "action_failed"
                        }
                        ActionStates.canceled -> {
                            "action_canceled"
                        }
                        else -> null
                    }
                }

                (attributes[AnalyticsKey.Name.key] as String).let { eventBeingTracked ->
                    if (eventBeingTracked.contains("booking")) {
                        // Any tracked name containing "booking" is tagged with key "booking". Its
                        // service_type is "class" when the name also contains "class", and an
                        // empty string otherwise.
                        attributes["key"] = "booking"
                        attributes["service_type"] = if (eventBeingTracked.contains("class")) {
                            "class"
                        } else {
                            ""
                        }
                    }
                }
            }

            // Massage the analytics data from what the other implementations expect to what Mixpanel needs.
            attributes.apply {
                remove("name")
                remove(AnalyticsKey.Type.key)
                remove(AnalyticsKey.Name.key)
                remove(AnalyticsKey.Key.key)
                remove(AnalyticsKey.Action.key)

                // filter builds a separate map, so keys are removed from attributes while
                // iterating that copy rather than the map being changed.
                filter {
                    it.key.endsWith("Enabled")
                }.keys.forEach { key ->
                    remove(key)
                }
            }
            // Each key is converted to snake case and each String value has its dashes replaced.
            // Non-string values pass through unchanged.
            attributes =
                attributes.map {
                    it.key.toSnakeCase() to if (it.value is String) {
                        (it.value as String).replaceDashes()
                    } else {
                        it.value
                    }
                }.toMap() as MutableMap<String, Any>
        }

        // Logging and tracking happen only when a branch above produced an event name.
        eventName?.let {
            Logger.tag("BMA Mixpanel").log(
                "$eventName\n" +
                    "\t[$attributes]"
            )

            // The attribute map is wrapped in a JSONObject because Mixpanel's track takes event
            // properties as JSON.
            mixpanelFactory().track(eventName, JSONObject(attributes))
        }
    }

    // Static (known) information about the user/brand. Used across all events currently.
    private fun setSuperProperties(ownerId: String, ownerName: String) {
        // "business" holds a nested map, so updateBusinessProperties can later add location fields
        // beside brand_name and brand_id.
        val superProperties = mapOf("app" to "branded_mobile", "business" to mapOf("brand_name" to ownerName, "brand_id" to ownerId))

        mixpanelFactory().registerSuperPropertiesMap(superProperties)
        Logger.tag("BMA Mixpanel").log("Set init super properties: $superProperties")
    }

    /**
     * Super properties are registered before identify, so the brand data is in place from the
     * start.
     */
    fun initialize(ownerId: String, ownerName: String, customerId: String) {
        setSuperProperties(ownerId, ownerName)

        identifyUser(customerId)

        Logger.tag("BMA Mixpanel").log("MixpanelLogger initialized")
    }

    /**
     * Responsible for registering/re-registering the newly selected location and customer.
     */
    fun updateBusinessProperties(
        siteId: String,
        locationId: String,
        siteName: String? = null,
        locationName: String? = null
    ) {
        // Registering "business" replaces the whole value, so the existing map is read and merged
        // to keep brand_name and brand_id. If nothing has been registered yet, the map starts
        // empty.
        val businessProperties = if (mixpanelFactory().superProperties.has("business")) {
            (mixpanelFactory().superProperties.get("business") as JSONObject).toMap().toMutableMap()
        } else {
            mutableMapOf()
        }
        // A null siteName or locationName is still stored under its key.
        businessProperties["customer_name"] = siteName
        businessProperties["customer_id"] = siteId
        businessProperties["location_name"] = locationName
        businessProperties["location_id"] = locationId

        mixpanelFactory().registerSuperPropertiesMap(mapOf("business" to businessProperties))

        Logger.tag("BMA Mixpanel").log("Update business properties to $businessProperties")
    }

    fun identifyUser(userId: String) {
        mixpanelFactory().identify(userId)
        Logger.tag("BMA Mixpanel").log("Updating user to $userId")
    }

    companion object
}
