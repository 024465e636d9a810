/*
 * Immutable bounds for a value: a numeric min and max, their printable forms as StringizedUnits,
 * and an integer step, all stored exactly as passed and exposed through getters.
 */
package com.draravex.djcore;

import androidx.annotation.NonNull;

public final class UiValueRange {
    /**
     * Callers must supply bounds that already agree with each other; the constructor keeps every
     * value as passed.
     */
    public UiValueRange(float min, float max, @NonNull StringizedUnits minPrint, @NonNull StringizedUnits maxPrint, int step) {
        this.min = min;
        this.max = max;
        this.minPrint = minPrint;
        this.maxPrint = maxPrint;
        this.step = step;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    @NonNull
    public StringizedUnits getMinPrint() {
        return minPrint;
    }

    @NonNull
    public StringizedUnits getMaxPrint() {
        return maxPrint;
    }

    public int getStep() {
        return step;
    }

    /**
     * As in UiValueDesc, there is no equals or hashCode, so comparisons go by object identity.
     */
    @Override
    public String toString() {
        return "UiValueRange{" +
                "min=" + min +
                ",max=" + max +
                ",minPrint=" + minPrint +
                ",maxPrint=" + maxPrint +
                ",step=" + step +
                "}";
    }

    final float min;
    final float max;
    @NonNull
    final StringizedUnits minPrint;
    @NonNull
    final StringizedUnits maxPrint;
    @SuppressWarnings( "CanBeFinal")
    final int step;
}
