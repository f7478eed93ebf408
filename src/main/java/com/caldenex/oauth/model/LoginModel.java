/*
 * Holds the signed-in user's ten fields as strings, filled from a login reply by SetDataMode or
 * one by one through the setters, and written as a whole by Java serialization.
 */
package com.caldenex.oauth.model;

import com.caldenex.oauth.model.entity.LoginEntity;

import java.io.Serializable;

/**
 * The signed-in user, kept by UserSession in a file.
 */
public class LoginModel implements Serializable {

    /**
     * Fixed so a file written before still reads back; changing it makes reading an older file
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String userid;
    private String username;
    private String nickname;
    private String photo;
    private String sex;
    private String age;
    private String birthday;
    private String userphone;
    /**
     * Kept as the string the server sent; nothing here parses it.
     */
    private String auth_phone_status;
    private String token;

    /**
     * Copies all ten fields from the reply, so any field the reply left out becomes null here;
     * data must not be null or the first read throws NullPointerException.
     */
    public void SetDataMode(LoginEntity.DataEntity data) {
        userid = data.getUserid();
        username = data.getUsername();
        nickname = data.getNickname();
        photo = data.getPhoto();
        sex = data.getSex();
        age = data.getAge();
        birthday = data.getBirthday();
        userphone = data.getUserphone();
        auth_phone_status = data.getAuth_phone_status();
        token = data.getToken();
    }

    public String getUserid() {
        return userid;
    }

    /**
     * The setters let one field change, e.g. a new nickname, without a new login reply.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getAuth_phone_status() {
        return auth_phone_status;
    }

    public void setAuth_phone_status(String auth_phone_status) {
        this.auth_phone_status = auth_phone_status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
