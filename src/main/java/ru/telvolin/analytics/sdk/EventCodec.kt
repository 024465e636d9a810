package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.proto.MessageRequest

/**
 * Преобразование событий
 * [InternalEvent] <-> [ByteArray]
 */
internal object EventCodec {
    /**
     * Throws if the builder does not produce a MessageRequest; the cast is not guarded.
     */
    fun encode(event: InternalEvent): ByteArray {
        val binaryEvent = ProtoMapper.toMessageRequestBuilder(event).build() as MessageRequest
        Logger.v("e4", "to entity:$binaryEvent")
        return binaryEvent.toByteArray()
    }

    /**
     * Parsing failures are not caught here and reach the caller.
     */
    fun decode(byteArray: ByteArray): InternalEvent {
        val messageRequest = ProtoMapper.parseMessageRequest(byteArray)
        val event = ProtoMapper.toEventMessage(messageRequest)
        Logger.v("e4", "to event:$event")
        return event
    }
}
