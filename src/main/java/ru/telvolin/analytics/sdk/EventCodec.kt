/*
 * Converts an InternalEvent to MessageRequest bytes and back, logging each intermediate value at
 * verbose level under the tag e4. Encode builds the request and then serializes it; decode parses
 * the bytes and then maps them to an event.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.proto.MessageRequest

/**
 * Преобразование событий
 * [InternalEvent] <-> [ByteArray]
 */
internal object EventCodec {
    @JvmStatic
    fun encode(event: InternalEvent): ByteArray {
        val binaryEvent = event.toMessageRequestBuilder().build()
        Logger.v("e4", "to entity:$binaryEvent")
        return binaryEvent.toByteArray()
    }

    @JvmStatic
    fun decode(byteArray: ByteArray): InternalEvent {
        val messageRequest = byteArray.parseMessageRequest()
        val event = messageRequest.toEventMessage()
        Logger.v("e4", "to event:$event")
        return event
    }
}
