/*
 * Lookup contract: check a key, or fetch events matching a Configuration.
 */
package ru.telvolin.analytics.sdk;

import java.util.ArrayList;

public interface EventStore2  {
    Boolean hasKey(String str);

    ArrayList getEventsByQuery(Configuration query);
}
