/*
 * Groups a name, a type, a path and a list of Envelope entries. The list is stored as given, not
 * copied.
 */
package com.caldenex.component.datarequest.report.model;

import java.util.List;

public class ItemList {

    private String name;
    private String type;
    private String path;
    private List<Envelope> items;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setItems(List<Envelope> items) {
        this.items = items;
    }
}
