package com.caldenex.oauth.widget;

/**
 * Hears the "get code" button of an InputWidget.
 */
public interface InputWidgetActionHandler {

    void requestSmsCode();
}
