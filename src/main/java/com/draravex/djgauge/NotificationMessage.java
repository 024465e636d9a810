/*
 * Carries one status-bar notification: an id, its text and a timeout in milliseconds.
 */
package com.draravex.djgauge;

public final class NotificationMessage
{
    public NotificationMessage(
        int notificationId,
        String text,
        int timeoutAfterMs)
    {
        this.notificationId = notificationId;
        this.text = text;
        this.timeoutAfterMs = timeoutAfterMs;
    }

    /**
     * EMPTY is one shared instance; since equals is not overridden here, only that same instance
     * compares equal to it.
     */
    public static final NotificationMessage EMPTY = new NotificationMessage(
        0,
        "",
        0);

    final int notificationId;

    final String text;

    final int timeoutAfterMs;

    public int getNotificationId()
    {
        return notificationId;
    }

    public String getText()
    {
        return text;
    }

    public int getTimeoutAfterMs()
    {
        return timeoutAfterMs;
    }

    @Override
    public String toString()
    {
        return "NotificationMessage{"
            + "notificationId=" + notificationId +
            "," + "text=" + text +
            "," + "timeoutAfterMs=" + timeoutAfterMs +
        "}";
    }
}
