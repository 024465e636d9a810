/*
 * Read-only accessors shared by MessageRequest and its builder for optional MmEvent and MmMeta
 * parts; the getters return default instances when a part is unset, so the has-methods are what
 * tell presence.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageRequestOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasMmEvent();

    MmEvent getMmEvent();

    boolean hasMmMeta();

    MmMeta getMmMeta();

    @Override
    boolean isInitialized();
}
