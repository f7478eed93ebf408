/*
 * Stand-in for the AnyChat SDK's video call callbacks (see AnyChatCoreSDK): 1 request, 3 start,
 * 4 finish.
 */
package com.soltetra.anychat;

public interface AnyChatVideoCallEvent {

    void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam,
                                 String userStr);
}
