/*
 * A trust manager that adds a hostname check to X509 certificate checks.
 */
package ru.telvolin.analytics.sdk;

import javax.net.ssl.X509TrustManager;

public interface PinningTrustManager extends X509TrustManager {
    void checkHostname(String hostname);
}
