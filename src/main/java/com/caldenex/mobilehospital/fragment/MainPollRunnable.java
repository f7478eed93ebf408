/*
 * Sends message 1 to MainPollHandler, closing the loop that the handler starts by posting this
 * runnable.
 */
package com.caldenex.mobilehospital.fragment;

/** 列表轮询 */
class MainPollRunnable implements Runnable {
    final MainPollHandler handler;

    MainPollRunnable(MainPollHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(1);
    }
}
