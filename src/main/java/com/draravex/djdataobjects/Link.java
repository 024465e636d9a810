package com.draravex.djdataobjects;

import androidx.annotation.NonNull;

/**
 * A link the core asks to share: its title, a location text and a url. Any of them may be empty.
 */
public final class Link {

    /**
     * The strings are stored as given. An empty string marks a missing part.
     */
    public Link(@NonNull String title, @NonNull String location, @NonNull String url) {
        this.title = title;
        this.location = location;
        this.url = url;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Link{title=" + title + ",location=" + location + ",url=" + url + "}";
    }

    @NonNull
    final String title;
    @NonNull
    final String location;
    @NonNull
    final String url;
}
