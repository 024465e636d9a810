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
}
