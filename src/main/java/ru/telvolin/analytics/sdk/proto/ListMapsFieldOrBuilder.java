package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view of the repeated map_fields_list. The list keeps insertion order and may be empty.
 * getMapFieldsList(index) requires 0 &lt;= index &lt; count.
 */
public interface ListMapsFieldOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>repeated .MapField map_fields_list = 1;</code>
     */
    List<MapField> getMapFieldsListList();
    /**
     * <code>repeated .MapField map_fields_list = 1;</code>
     */
    MapField getMapFieldsList(int index);
    /**
     * <code>repeated .MapField map_fields_list = 1;</code>
     */
    int getMapFieldsListCount();
}
