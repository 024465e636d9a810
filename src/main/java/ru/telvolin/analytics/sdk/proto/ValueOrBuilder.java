/*
 * Read-only view shared by Value and its Builder, exposing which single kind a value holds and
 * what it contains.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ValueOrBuilder extends MessageLiteOrBuilder {

    boolean getBoolValue();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    double getDoubleValue();

    /**
     * Reports the held alternative or KIND_NOT_SET; getters for the other alternatives then return
     * defaults such as 0, "" or false.
     */
    Value.KindCase getKindCase();

    long getLongValue();

    MapField getMapOfValues();

    ListMapsField getMapOfValuesList();

    NullValue getNullValue();

    /**
     * Raw number, which getNullValue maps to UNRECOGNIZED when no constant matches.
     */
    int getNullValueValue();

    String getStringValue();

    ByteString getStringValueBytes();

    boolean hasBoolValue();

    boolean hasDoubleValue();

    boolean hasLongValue();

    boolean hasMapOfValues();

    boolean hasMapOfValuesList();

    boolean hasNullValue();

    boolean hasStringValue();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();

}
