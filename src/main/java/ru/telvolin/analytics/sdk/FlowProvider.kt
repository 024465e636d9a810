/*
 * Exposes one shared flow of Boolean values.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.SharedFlow

interface FlowProvider {
    val flow: SharedFlow<Boolean>
}
