package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Both query-item getters take the URL that will be loaded in a WebView; the suspend methods
 * return through the given Continuation.
 */
public interface WebSessionProvider {

    String getWebSessionQueryItemBlocking(String webViewUrl);

    Object getWebSessionQueryItemAsync(String webViewUrl, Continuation continuation);

    Object updateSession(boolean refresh, Continuation continuation);

    Object awaitSession(Continuation continuation);

    SharedFlow sessionFlow();

    SharedFlow sessionChangesFlow();

    void reset();
}
