/*
 * Polls InfoFragment every 5000 ms. Each message reloads order details when the adapter holds at
 * least one order, then queues the next message. The fragment is held weakly, so once it has been
 * collected no message is queued and polling ends.
 */
package com.caldenex.mobilehospital.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** 资讯轮询 */
class InfoFragmentHandler extends Handler {
    private final WeakReference<InfoFragment> fragmentRef;

    InfoFragmentHandler(InfoFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        final InfoFragment fragment = fragmentRef.get();
        if (fragment != null) {
            if (fragment.adapter != null && fragment.adapter.getOrderList().size() > 0) {
                fragment.loadOrderDetail();
            }
            sendEmptyMessageDelayed(1, 5000);
        }
    }
}
