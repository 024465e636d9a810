/*
 * Read-only accessors shared by MapField and its builder over a map from string keys to Value
 * messages.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MapFieldOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    int getMapOfValuesCount();

    boolean containsMapOfValues(
            String key);
    /**
     * Use {@link #getMapOfValuesMap()} instead.
     */
    @Deprecated
    java.util.Map<String, Value>
    getMapOfValues();

    java.util.Map<String, Value>
    getMapOfValuesMap();

    /**
     * In MapField, an absent key yields defaultValue, possibly null, and a null key throws
     * NullPointerException.
     */
    Value getMapOfValuesOrDefault(
            String key,
            /* nullable */
Value defaultValue);

    /**
     * MapField throws IllegalArgumentException for an absent key.
     */
    Value getMapOfValuesOrThrow(
            String key);

    @Override
    boolean isInitialized();
}
