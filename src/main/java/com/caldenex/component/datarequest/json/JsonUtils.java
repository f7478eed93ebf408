/*
 * Parses text into a JSONObject, giving null instead of an exception for null input or any text
 * org.json rejects.
 */
package com.caldenex.component.datarequest.json;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * @return the JSON object in the text, or null when the text is no JSON object
     */
    public static JSONObject toJsonObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Text that is valid JSON but an array, not an object, also yields null.
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
