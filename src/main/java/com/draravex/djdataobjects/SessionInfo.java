/*
 * Pairs the place a session came from with an optional search query. Unlike SearchQuery it is
 * neither parcelable nor compared by value, and toString embeds SearchQuery's own string form.
 */
package com.draravex.djdataobjects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SessionInfo {

    @NonNull
    final SessionSource source;
    @Nullable
    final SearchQuery query;

    public SessionInfo(
            @NonNull SessionSource source,
            @Nullable SearchQuery query) {
        this.source = source;
        this.query = query;
    }

    @NonNull
    public SessionSource getSource() {
        return source;
    }

    @Nullable
    public SearchQuery getQuery() {
        return query;
    }

    @Override
    public String toString() {
        return "SessionInfo{"
            + "source=" + source + ","
            + "query=" + query + ""
            + "}";
    }
}
