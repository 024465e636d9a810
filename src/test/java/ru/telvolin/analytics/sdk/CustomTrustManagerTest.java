/*
 * CustomTrustManager's pinned roots are checked against certificates parsed directly from res/raw.
 * The manager must then accept a chain made only of a pinned root, and a chain made only of the
 * first system root it lists after them.
 */
package ru.telvolin.analytics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTrustManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses one raw resource as an X.509 certificate and closes the stream afterwards. The set
     * comparison relies on certificates being equal by their encoded form.
     */
    private X509Certificate raw(int id) throws Exception {
        try (InputStream in = context.getResources().openRawResource(id)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    /** The four pinned roots load from res/raw under R's ids and are trusted first; the system store still trusts its own roots. */
    @Test
    public void trustsThePinnedRootsAndFallsBackToTheSystemStore() throws Exception {
        CustomTrustManager tm = new CustomTrustManager(context);
        X509Certificate[] issuers = tm.getAcceptedIssuers();

        Set<X509Certificate> pinned = new HashSet<>(Arrays.asList(raw(R.raw.winca), raw(R.raw.class2root),
                raw(R.raw.gosu), raw(R.raw.tls_external)));
        // Compared as sets, so the pinned roots may come in any order among the first four
        // issuers.
        assertEquals(pinned, new HashSet<>(Arrays.asList(issuers).subList(0, 4)));
        assertTrue("the system roots follow the pinned ones", issuers.length > 4);

        tm.checkHostname("api.analytics.example");
        tm.checkServerTrusted(new X509Certificate[]{raw(R.raw.gosu)}, "ECDHE_ECDSA");
        // issuers[4] is the first root after the pinned ones, so this call passes only if the
        // system roots are accepted too.
        tm.checkServerTrusted(new X509Certificate[]{issuers[4]}, "ECDHE_RSA");
    }
}
