/*
 * Supplies a fixed table of four certificate names, each paired with a raw resource id from this
 * package's R class. A new HashMap is built on every call.
 */
package ru.telvolin.analytics.sdk;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class CertificateResources implements CertManager {
    // Maps certificate names to their raw resource ids.
    public static HashMap<String, Integer> getCertificateResources() {
        return MapsKt.hashMapOf(TuplesKt.to("winCA", R.raw.winca), TuplesKt.to("mtsRoot", R.raw.class2root), TuplesKt.to("gosu", R.raw.gosu), TuplesKt.to("tls", R.raw.tls_external));
    }
}
