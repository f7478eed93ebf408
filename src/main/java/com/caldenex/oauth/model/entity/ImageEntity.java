/*
 * Parsed from the reply to uploadImage; getData().getUrl() gives the picture's address.
 */
package com.caldenex.oauth.model.entity;

/**
 * The reply to a picture upload: where the picture is now.
 */
public class ImageEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * No setter; only the parsing of the reply fills it.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
