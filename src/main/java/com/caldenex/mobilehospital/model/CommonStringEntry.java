/*
 * An immutable name and id pair; equality and hash both use the two strings.
 */
package com.caldenex.mobilehospital.model;

/**
 * A filter choice: its name and id; a key of the filter maps.
 */
public class CommonStringEntry {

    private final String name;
    private final String id;

    public CommonStringEntry(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Both fields must be non-null, or this method and hashCode throw NullPointerException.
        // Example: ("All", "0") equals another ("All", "0") but not ("All", "1").
        return o instanceof CommonStringEntry && ((CommonStringEntry) o).name.equals(name)
                && ((CommonStringEntry) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + id.hashCode();
    }
}
