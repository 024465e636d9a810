/*
 * Pairs a notification type, info or error, with a localized message. Equality and hashing use
 * both fields, and EMPTY is an info notification with an empty message. Unlike the parcelable
 * value types nearby, it has no parcel support.
 */
package com.draravex.djcore;

/**
 * An object holding info with specified type and text message.
 */
public final class UiNotification {
    /**
     * An info.
     */
    public static final UiNotification EMPTY = new UiNotification(UiNotificationType.INFO, "");

    /**
     * Notification type.
     */
    /*package*/ final UiNotificationType type;

    /**
     * Localized notification info.
     */
    /*package*/ final String message;

    public UiNotification(/*in*/ UiNotificationType type,
                          /*in*/ String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * Notification type.
     */
    public UiNotificationType getType() {
        return type;
    }

    /**
     * Localized notification info.
     */
    public String getMessage() {
        return message;
    }

    @Override
        public boolean equals(Object other) {
        if (!(other instanceof UiNotification)) {
            return false;
        }
        UiNotification o = (UiNotification) other;
        // type and message are dereferenced directly, so neither may be null on this object.
        return this.type.equals(o.type)
                && this.message.equals(o.message);
    }

    @Override
        public int hashCode() {
        // Uses the same 17 and 31 scheme over the same two fields that equals compares, so equal
        // notifications always hash equal.
        int hash = 17;
        hash = hash * 31 + this.type.hashCode();
        hash = hash * 31 + this.message.hashCode();
        return hash;
    }

    @Override
        public String toString() {
        return "UiNotification{" +
                "type=" + type +
                "," + "message=" + message +
                "}";
    }
}
