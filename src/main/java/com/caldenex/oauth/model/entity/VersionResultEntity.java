/*
 * Parsed from the reply to checkVersion; every field of data, even is_upgrade, stays a string as
 * sent.
 */
package com.caldenex.oauth.model.entity;

/**
 * The reply to a version check: the latest package and whether the update is forced.
 */
public class VersionResultEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String url;
        private String version;
        private String msg;
        private String app_secret_key;
        /**
         * Not turned into a boolean here; readers compare the string themselves.
         */
        private String is_upgrade;

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public String getMsg() {
            return msg;
        }

        public String getApp_secret_key() {
            return app_secret_key;
        }

        public String getIs_upgrade() {
            return is_upgrade;
        }
    }
}
