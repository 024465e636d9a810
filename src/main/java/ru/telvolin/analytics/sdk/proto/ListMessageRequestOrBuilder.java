/*
 * Read-only accessors shared by a protobuf-lite message and its builder for an ordered list of
 * MessageRequest items, read as a whole, by position, or as a count.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ListMessageRequestOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    java.util.List<MessageRequest>
    getMessageRequestList();

    MessageRequest getMessageRequest(int index);

    int getMessageRequestCount();

    @Override
    boolean isInitialized();
}
