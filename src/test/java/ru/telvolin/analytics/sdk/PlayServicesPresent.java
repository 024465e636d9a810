package ru.telvolin.analytics.sdk;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test device with Google Play services (use with instrumentedPackages = "com.google.android.gms.common"); no Play Store is installed. */
@Implements(GoogleApiAvailability.class)
public class PlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS, whatever the context, so availability checks take the Play services
        // branch.
        return ConnectionResult.SUCCESS;
    }
}
