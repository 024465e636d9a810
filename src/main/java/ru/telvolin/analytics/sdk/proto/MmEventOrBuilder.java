/*
 * Read-only accessors that both MmEvent and its Builder implement, so an event can be read whether
 * it is finished or still being edited.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MmEventOrBuilder extends MessageLiteOrBuilder {
    /**
     * Never null in MmEvent: when unset it returns the MapField default instance, so use
     * hasContentObject to tell unset from empty.
     */
    MapField getContentObject();

    MessageLite getDefaultInstanceForType();

    MapField getEcommerce();

    String getMaCrossLink();

    ByteString getMaCrossLinkBytes();

    String getMaEvent();

    ByteString getMaEventBytes();

    String getMaEventType();

    ByteString getMaEventTypeBytes();

    String getMaTimestamp();

    ByteString getMaTimestampBytes();

    String getMaTitle();

    ByteString getMaTitleBytes();

    String getStackTrace();

    ByteString getStackTraceBytes();

    /**
     * Only five fields carry presence bits; the timestamp, event and event type have no has check.
     */
    boolean hasContentObject();

    boolean hasEcommerce();

    boolean hasMaCrossLink();

    boolean hasMaTitle();

    boolean hasStackTrace();

    boolean isInitialized();
}
