/*
 * Holds four descriptive strings: title, subtitle, category and description. Each is set
 * independently through its setter, and no getters are exposed.
 */
package com.caldenex.component.datarequest.report.model;

public class TextFields {

    private String title;
    private String subtitle;
    private String category;
    private String description;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
