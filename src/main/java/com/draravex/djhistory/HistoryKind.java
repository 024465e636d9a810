/*
 * Two kinds of history entry: a search or a favorite.
 */
package com.draravex.djhistory;

public enum HistoryKind {

    SEARCH,
    FAVORITE;
}
