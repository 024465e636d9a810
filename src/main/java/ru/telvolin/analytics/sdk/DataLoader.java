package ru.telvolin.analytics.sdk;

public interface DataLoader {
    /**
     * Suspend-style loader; the result arrives through the continuation.
     */
    Object load(ContinuationState continuationState);
}
