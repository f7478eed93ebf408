/*
 * Generic holder for a title, a message and a typed payload, set through setters only. ItemList
 * uses it as its element type.
 */
package com.caldenex.component.datarequest.report.model;

public class Envelope<T> {

    private String title;
    private String message;
    private T data;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
