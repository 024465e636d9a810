/*
 * Immutable holder pairing a value kind with its current number and its allowed range, exposed
 * through getters and a readable string form.
 */
package com.draravex.djcore;

import androidx.annotation.NonNull;

public final class UiValueDesc {
    @SuppressWarnings("SameParameterValue")
    public UiValueDesc(@NonNull UiValueType type, float current, @NonNull UiValueRange range) {
        this.type = type;
        this.current = current;
        this.range = range;
    }

    @NonNull
    public UiValueType getType() {
        return type;
    }

    public float getCurrent() {
        return current;
    }

    @NonNull
    public UiValueRange getRange() {
        return range;
    }

    /**
     * equals and hashCode are not overridden, so two descriptions with the same contents compare
     * unequal unless they are the same object.
     */
    @Override
    public String toString() {
        return "UiValueDesc{" +
                "type=" + type +
                ",current=" + current +
                ",range=" + range +
                "}";
    }

    @NonNull
    final UiValueType type;
    final float current;
    @NonNull
    final UiValueRange range;
}
