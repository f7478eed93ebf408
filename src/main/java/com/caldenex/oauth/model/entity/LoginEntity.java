/*
 * Parsed from the replies to login and loginByCode; data holds the user, read only through
 * getters, since no field has a setter.
 */
package com.caldenex.oauth.model.entity;

/**
 * The reply to a login: {code, msg, data}.
 */
public class LoginEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Its ten fields match LoginModel's one for one, and SetDataMode copies each across; a field
     * added here is not kept unless LoginModel gets it too.
     */
    public static class DataEntity {
        private String userid;
        private String username;
        private String nickname;
        private String photo;
        private String sex;
        private String age;
        private String birthday;
        private String userphone;
        /**
         * A string as sent, copied unchanged into LoginModel.
         */
        private String auth_phone_status;
        private String token;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getUserphone() {
            return userphone;
        }

        public String getAuth_phone_status() {
            return auth_phone_status;
        }

        public String getToken() {
            return token;
        }
    }
}
