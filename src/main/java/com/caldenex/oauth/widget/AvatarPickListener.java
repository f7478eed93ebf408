/*
 * PermissionRequester calls onPick only when the permission is already held.
 */
package com.caldenex.oauth.widget;

/**
 * Goes on with a picture choice once its permission is held.
 */
public interface AvatarPickListener {

    void onPick();
}
