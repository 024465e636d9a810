package com.draravex.djcore;

/**
 * Notification type.
 */
public enum UiNotificationType {
    /**
     * Information message.
     */
    INFO,

    /**
     * Error message.
     */
    ERROR,
}
