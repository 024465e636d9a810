/*
 * Holds the three inputs of one search request: whether it is a suggestion or a full search, the
 * query, and an integer object id, all set once in the constructor and kept in final fields.
 */
package com.draravex.djsearch;

import com.draravex.djdataobjects.SearchQuery;

public final class SearchParams {
    public SearchParams(SearchQueryType type, SearchQuery query, int objectId) {
        this.type = type;
        this.query = query;
        this.objectId = objectId;
    }

    public SearchQueryType getType() {
        return type;
    }

    public SearchQuery getQuery() {
        return query;
    }

    public int getObjectId() {
        return objectId;
    }

    @Override
    public String toString() {
        return "SearchParams{type=" + type + ",query=" + query + ",objectId=" + objectId + "}";
    }

    final SearchQueryType type;
    final SearchQuery query;
    final int objectId;
}
