/*
 * Orders map entries by key using String.compareTo, so RequestHelper.signParams can lay parameters
 * out in a fixed key order before signing.
 */
package com.caldenex.mobilehospital.request;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // The raw Comparator takes Objects; anything that is not a Map.Entry fails here with
        // ClassCastException.
        return compareKeys((Map.Entry<String, String>) lhs, (Map.Entry<String, String>) rhs);
    }

    public int compareKeys(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs) {
        return lhs.getKey().compareTo(rhs.getKey());
    }
}
