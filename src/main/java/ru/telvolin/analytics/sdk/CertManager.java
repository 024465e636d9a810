/*
 * Marker interface with no methods; CertificateResources implements it.
 */
package ru.telvolin.analytics.sdk;

public interface CertManager {
}
