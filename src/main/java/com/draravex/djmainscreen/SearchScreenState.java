/*
 * Five search-screen states that ScreensStack stores and reports per screen name.
 */
package com.draravex.djmainscreen;

public enum SearchScreenState {

    CATEGORIES,

    HISTORY,

    SEARCH,

    LOADER,
    CAROUSEL

}
