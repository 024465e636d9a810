package ru.telvolin.analytics.sdk;

/**
 * Holds how many send attempts were made and whether the send succeeded.
 */
public final class SendState {
    public final int attemptCount;
    public final boolean sent;

    public SendState(int attemptCount, boolean sent) {
        this.sent = sent;
        this.attemptCount = attemptCount;
    }

    public final boolean isSent() {
        return this.sent;
    }

    /** The attempt count holds the HTTP status: 413 is a request too large for the collector. */
    public final boolean isOversize() {
        return this.attemptCount == 413;
    }

    /** Any other 4xx: the collector refuses these events, they are not sent again. */
    public final boolean isRejected() {
        return this.attemptCount >= 400 && this.attemptCount < 500 && this.attemptCount != 413;
    }
}
