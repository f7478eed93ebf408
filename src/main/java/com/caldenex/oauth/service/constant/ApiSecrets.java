/*
 * Holds apiSecret as a static field that any code may read or replace.
 */
package com.caldenex.oauth.service.constant;

public class ApiSecrets {

    public static String apiSecret = "";
}
