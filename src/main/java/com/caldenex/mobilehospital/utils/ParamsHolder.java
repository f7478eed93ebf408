/*
 * A shared, mutable map kept in insertion order, so iterating it meets patterns in the order they
 * were put.
 */
package com.caldenex.mobilehospital.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The web screen's page titles: a regular expression of the url, and the title of the pages it
 * finds.
 */
public final class ParamsHolder {

    public static final Map<String, String> params = new LinkedHashMap<>();
}
