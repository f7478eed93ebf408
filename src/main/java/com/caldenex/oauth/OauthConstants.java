/*
 * Declares no fields or methods; being final, it cannot be subclassed.
 */
package com.caldenex.oauth;

public final class OauthConstants {

}
