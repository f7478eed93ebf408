/*
 * Click listener that asks the QueueActivity it holds to show its exit dialog, no matter which
 * view was tapped.
 */
package com.caldenex.mobilehospital;

import android.view.View;

class QueueRetryClickListener implements View.OnClickListener {
    final QueueActivity queueActivity;

    QueueRetryClickListener(QueueActivity queueActivity) {
        this.queueActivity = queueActivity;
    }

    @Override
    public void onClick(View v) {
        queueActivity.showExitDialog();
    }
}
