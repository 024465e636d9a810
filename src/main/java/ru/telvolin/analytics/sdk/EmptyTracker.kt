/*
 * A no-op AnalyticsTracker. Every track, location, authentication and start call returns at once
 * and stores nothing, so it can stand in wherever an AnalyticsTracker is expected. Creating it has
 * one visible effect: a verbose log line.
 */
package ru.telvolin.analytics.sdk

import android.location.Location

import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

internal class EmptyTracker : AnalyticsTracker {
    override fun track(eventName: String, map: Map<String, Any>) {
    }

    override fun track(event: Event) {
    }

    override fun sendAuthenticationEvent(ssoState: String, ssoMessage: String?) {
    }

    override fun setLocation(latitude: Double?, longitude: Double?) {
    }

    override fun setLocation(location: Location?) {
    }

    override fun start() {
    }

    init {
        Logger.v("k2", "Tracker init, empty controller")
    }

    override fun track(eventName: String, key: String, customDimensionValue: Any?) {
    }

    override fun track(eventName: String, vararg pair: Pair<String, Any>) {
    }

    override fun track(eventName: String) {
    }

    override fun track(event: Event2) {
    }
}
