/*
 * Immutable record of one route file: an id, a display name, a file name, last-modified text and a
 * size, each set once by the constructor and returned unchanged by its getter.
 */
package com.draravex.djwaypoints;

import com.draravex.djcore.StringizedUnits;

public final class RouteFileModel {
    final long               id;
    final String name;
    final String fileName;
    final String lastModified;
    final StringizedUnits    fileSize;

    public RouteFileModel(long id, String name, String fileName, String lastModified, StringizedUnits fileSize) {
        this.id = id;
        this.name = name;
        this.fileName = fileName;
        this.lastModified = lastModified;
        this.fileSize = fileSize;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLastModified() {
        return lastModified;
    }

    public StringizedUnits getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order, comma-separated inside braces; a null
        // string field appears as the text null through concatenation.
        return  "RouteFileModel{" +
                "id=" + id + "," +
                "name=" + name + "," +
                "fileName=" + fileName + "," +
                "lastModified=" + lastModified + "," +
                "fileSize=" + fileSize +
                "}";
    }
}
