/*
 * Immutable pair of a URI string and an extra string that is handed to IntentParser.parse. It
 * defines no equals or hashCode, so two instances with the same text are still different objects.
 */
package com.draravex.djintents;

import androidx.annotation.NonNull;

public final class Intent {

    @NonNull
    final String uri;

    @NonNull
    final String extra;

    public Intent(
            @NonNull String uri,
            @NonNull String extra
    ) {

        this.uri = uri;
        this.extra = extra;
    }

    @NonNull
    public String getUri() {
        return this.uri;
    }

    @NonNull
    public String getExtra() {
        return this.extra;
    }

    @Override
    public String toString() {
        return "Intent{" +
                "uri=" + this.uri + "," +
                "extra=" + this.extra +
                "}";
    }
}
