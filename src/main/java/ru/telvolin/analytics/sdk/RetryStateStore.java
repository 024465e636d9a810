/*
 * Looks up a SendState by string key, optionally for a given Request.
 */
package ru.telvolin.analytics.sdk;

public interface RetryStateStore {
    SendState getState(String str);

    SendState getStateFor(Request bytesIdsRequest, String str);
}
