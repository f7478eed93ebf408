/*
 * Stand-in for the AnyChat SDK's area and queue callbacks (see AnyChatCoreSDK).
 */
package com.soltetra.anychat;

public interface AnyChatObjectEvent {

    void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2,
                              int dwParam3, int dwParam4, String strParam);
}
