/*
 * Turns queue readings from the AnyChat SDK into the waiting message shown in QueueActivity. On
 * message 291 it reads two integer values for queueId, clamps the position and estimates minutes
 * from ChatHelper's serve time. It then builds a SpannableString for one of three cases, shows it
 * in queueShowView and calls refreshQueueStatus().
 */
package com.caldenex.mobilehospital;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.chat.ChatHelper;

class QueueStatusHandler extends Handler {
    final QueueActivity queueActivity;
    final int queueId;

    QueueStatusHandler(QueueActivity queueActivity, int queueId) {
        this.queueActivity = queueActivity;
        this.queueId = queueId;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 291) {
            int length = AnyChatCoreSDK.ObjectGetIntValue(5, queueId, 504);
            int qorder = AnyChatCoreSDK.ObjectGetIntValue(5, queueId, 502);
            Log.d("queue", "length = " + length + "morder = " + qorder);
            // Negative positions are treated as 0, so the three branches below cover every case
            // and the empty starting text is always replaced.
            if (qorder <= 0) {
                qorder = 0;
            }
            // Example: a qorder of 3 with a serve time of 5 gives 15.
            int minute = qorder * ChatHelper.getInstance().getServeTime();

            SpannableString queueInfo = new SpannableString("");
            if (length == 0) {// 没有任何排队信息
                queueInfo = new SpannableString("正在接通医生，请耐心等待。");
            } else if (qorder == 0) {// 目前是队首，但是还未开始
                queueInfo = new SpannableString("您前面还有" + qorder
                        + "位患者，请等待医生为您接诊。");

                ForegroundColorSpan myColor = new ForegroundColorSpan(
                        Color.rgb(254, 192, 78));
                // Index 5 is the first character after the five-character prefix, here the "0" of
                // the position.
                queueInfo.setSpan(myColor, 5, 6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (qorder > 0) {// 处于等待中
                queueInfo = new SpannableString("您前面还有" + qorder
                        + "位患者，预计" + minute + "分钟后结束");

                ForegroundColorSpan myColor = new ForegroundColorSpan(
                        Color.rgb(254, 192, 78));
                // With a qorder of 3 and a serve time of 5 the text reads "您前面还有3位患者，预计15分钟后结束",
                // and the span colors the "3" at index 5.
                queueInfo.setSpan(myColor, 5, 6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            queueActivity.queueShowView.setText(queueInfo);
            queueActivity.refreshQueueStatus();
        }
    }
}
