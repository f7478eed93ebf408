/*
 * Parsed from the reply to register; data has six fields and no setters.
 */
package com.caldenex.oauth.model.entity;

/**
 * The reply to a registration: the new user.
 */
public class RegisterEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Lacks the sex, age, birthday and phone status fields of a login reply.
     */
    public static class DataEntity {
        /**
         * Named id here but userid in LoginEntity; code moving this user into LoginModel must map
         * one to the other.
         */
        private String id;
        private String username;
        private String photo;
        private String nickname;
        private String userphone;
        private String token;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserphone() {
            return userphone;
        }

        public String getToken() {
            return token;
        }
    }
}
