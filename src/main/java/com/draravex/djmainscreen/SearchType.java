/*
 * Two search kinds, main search and search along a route.
 */
package com.draravex.djmainscreen;

public enum SearchType {

    MAIN_SEARCH, ALONG_ROUTE

}
