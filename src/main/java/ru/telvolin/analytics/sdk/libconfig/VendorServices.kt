package ru.telvolin.analytics.sdk.libconfig

/** The mobile services a build is made for. */
enum class VendorServices {
    /**
     * A when over this enum is exhaustive only if it covers all four values.
     */
    GOOGLE,
    HUAWEI,
    ALLSERV,
    NOSERV
}
