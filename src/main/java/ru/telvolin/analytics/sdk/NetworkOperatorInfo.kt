package ru.telvolin.analytics.sdk

/** The mobile operator as the telephony manager reports it: its name, country code and network code. */
internal data class NetworkOperatorInfo(
    val operatorName: String,
    val mcc: String,
    val mnc: String
)
