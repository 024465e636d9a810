/*
 * Immutable pair of a title and a MapObjectPosition, with a readable string form.
 */
package com.draravex.djdataobjects;

import androidx.annotation.NonNull;

import com.draravex.djcore.MapObjectPosition;

public final class DataObjectPoint {
    public DataObjectPoint(@NonNull String title, @NonNull MapObjectPosition position) {
        this.title = title;
        this.position = position;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public MapObjectPosition getPosition() {
        return position;
    }

    /**
     * There is no equals or hashCode override, so two points with the same title and position are
     * distinct unless they are the same object.
     */
    @Override
    public String toString() {
        return "DataObjectPoint{" +
                "title=" + title +
                ",position=" + position +
                "}";
    }

    @NonNull
    final String title;
    @NonNull
    final MapObjectPosition position;
}
