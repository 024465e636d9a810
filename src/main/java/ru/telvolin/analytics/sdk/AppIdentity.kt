package ru.telvolin.analytics.sdk

/** The place the reverse geocoder found for the device's location: the city and the country's ISO code (appCity, countryIso of the events' app meta). */
data class AppIdentity(
    val city: String,
    val countryIso: String,
)
