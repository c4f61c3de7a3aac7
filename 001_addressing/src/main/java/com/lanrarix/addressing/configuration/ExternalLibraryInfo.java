package com.lanrarix.addressing.configuration;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A data library found in a data source: its id (the product type) and the path of its lib folder.
 */
public class ExternalLibraryInfo {

    private final String id;
    private final String path;

    /**
     * Neither value is checked; null is kept as given and handled null-safely by equals and
     * hashCode.
     */
    public ExternalLibraryInfo(final String id, final String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both id and path match, so the same id under another path counts as a
        // different library.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExternalLibraryInfo that = (ExternalLibraryInfo) o;
        return Objects.equals(id, that.id) && Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, path);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("path", path).toString();
    }
}
