/*
 * Holds three strings, a name, an author and content text, which are set only through setters.
 */
package com.caldenex.component.datarequest.report.model;

public class NamedContent {

    private String name;
    private String author;
    private String content;

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
