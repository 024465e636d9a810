/*
 * Immutable result of IntentParser.parse: a Result status, the Action chosen, a SearchQuery, an
 * int cursor, a boxed waypoint type and an extra string. Native code builds it through the
 * constructor and callers read it only through the getters. It has no equals or hashCode, so
 * instances compare by identity.
 */
package com.draravex.djintents;

import androidx.annotation.NonNull;

import com.draravex.djcore.Result;
import com.draravex.djdataobjects.SearchQuery;

public final class IntentParserResult {

    @NonNull
    final Result res;

    @NonNull
    final Action action;

    @NonNull
    final SearchQuery query;

    final int cursor;

    /**
     * The waypoint type is a boxed Integer marked non-null, so getWaypointType can be unboxed
     * directly only while the producer keeps to that annotation; a null here would throw
     * NullPointerException on unboxing.
     */
    @NonNull
    final Integer waypointType;

    @NonNull
    final String extra;

    public IntentParserResult(
            @NonNull Result res,
            @NonNull Action action,
            @NonNull SearchQuery query,
            int cursor,
            @NonNull Integer waypointType,
            @NonNull String extra
    ) {

        this.res = res;
        this.action = action;
        this.query = query;
        this.cursor = cursor;
        this.waypointType = waypointType;
        this.extra = extra;
    }

    @NonNull
    public Result getRes() {
        return this.res;
    }

    @NonNull
    public Action getAction() {
        return this.action;
    }

    @NonNull
    public SearchQuery getQuery() {
        return this.query;
    }

    public int getCursor() {
        return this.cursor;
    }

    @NonNull
    public Integer getWaypointType() {
        return this.waypointType;
    }

    @NonNull
    public String getExtra() {
        return this.extra;
    }

    /**
     * Each field is printed through its own toString, so the output depends on how Result, Action
     * and SearchQuery print themselves.
     */
    @Override
    public String toString() {
        return "IntentParserResult{" +
                "res=" + this.res + "," +
                "action=" + this.action + "," +
                "query=" + this.query + "," +
                "cursor=" + this.cursor + "," +
                "waypointType=" + this.waypointType + "," +
                "extra=" + this.extra +
                "}";
    }
}
