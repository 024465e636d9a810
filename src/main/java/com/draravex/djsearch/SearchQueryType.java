/*
 * Chooses between a suggestion request and a full search in SearchParams.
 */
package com.draravex.djsearch;

public enum SearchQueryType {
    SUGGEST,
    SEARCH
}
