/*
 * Callback interface handed to native code through ApplicationXBuilder.buildWithListener.
 */
package com.draravex.djcore;

/** application lifecycle callback interface. */
public interface ApplicationListener {

    void onShutdown(boolean force);

    void onApplicationStateChanged(ApplicationState state);

    void onBindServices(Application java_application);

    void onUnbindServices();
}
