package ru.telvolin.analytics.sdk

/**
 * Used where a Throwable handler is required but the failure should have no effect.
 */
object ThrowableIgnorer :
    Function1<Throwable, Unit> {
    // Errors are deliberately ignored.
    override operator fun invoke(throwable: Throwable) {}
}
