/*
 * A protobuf enum with one real number, 0. UNRECOGNIZED stands for numbers this enum does not
 * know, yet forNumber maps anything but 0 to null.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.Internal;

/**
 * The single value of Value's null_value field (field 1 of the kind oneof).
 */
public enum NullValue implements Internal.EnumLite {
    NULL_VALUE(0),
    UNRECOGNIZED(-1);

    public static final int NULL_VALUE_VALUE = 0;
    private final int value;

    NullValue(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // -1 is only a marker and not a wire number, so asking UNRECOGNIZED for its number throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static NullValue forNumber(int value) {
        return value == 0 ? NULL_VALUE : null;
    }
}
