/*
 * A plain holder: one public field, data, of any type.
 */
package com.caldenex.component.datarequest.base;

/**
 * A reply whose data is already at hand; ResponseHandler takes its data as the fallback.
 */
public class ResultBody {

    public Object data;
}
