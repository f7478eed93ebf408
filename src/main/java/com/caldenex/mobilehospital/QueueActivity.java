/*
 * Sets up the chat SDK, logs into the doctor's queue with the ids from the intent, and polls the
 * place in line. Each refreshQueueStatus call schedules one QueueRefreshTask a second later on a
 * Timer thread, handing it a QueueStatusHandler built for the current queue id. Video call events
 * from the SDK either show the request dialog or, when the call starts, open VideoActivity and
 * close this screen. Back opens the exit dialog, and onDestroy stops the timer and clears the
 * handler.
 */
package com.caldenex.mobilehospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.caldenex.mobilehospital.base.BaseActivity;
import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.anychat.AnyChatVideoCallEvent;
import com.soltetra.chat.ChatHelper;
import com.soltetra.common.DialogFactory;

import java.util.Timer;

/**
 * Waiting in a doctor's video queue: the place in the queue, refreshed every second, until the
 * doctor calls; leaving asks first.
 */
public class QueueActivity extends BaseActivity implements AnyChatVideoCallEvent {

    /**
     * This is a delay, not a repeat period: each schedule call runs one task once.
     */
    static final long REFRESH_PERIOD = 1000L;

    TextView queueShowView;
    private Handler statusHandler;
    /**
     * One timer thread per screen, cancelled in onDestroy.
     */
    private final Timer refreshTimer = new Timer();

    public static void start(Context context, String userId, int doctorId, int orderId, String doctorName) {
        Intent intent = new Intent(context, QueueActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("doctorName", doctorName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue);
        queueShowView = (TextView) findViewById(R.id.tv_queue_show);
        ((TextView) findViewById(R.id.tv_doctor_name)).setText(getIntent().getStringExtra("doctorName"));
        findViewById(R.id.btn_exit_queue).setOnClickListener(new QueueRetryClickListener(this));
        AnyChatCoreSDK sdk = ChatHelper.getInstance().initChat(this);
        sdk.SetVideoCallEvent(this);
        ChatHelper.getInstance().login(getIntent().getStringExtra("userId"),
                getIntent().getIntExtra("doctorId", 0), getIntent().getIntExtra("orderId", 0));
        // the queue's id is known once login has worked it out
        statusHandler = new QueueStatusHandler(this, ChatHelper.getInstance().getCurrentQueueId());
        refreshQueueStatus();
    }

    /**
     * Reads the place in the queue again after a second.
     */
    final void refreshQueueStatus() {
        // A cancelled Timer throws IllegalStateException on schedule, and onDestroy cancels it, so
        // nothing is scheduled once the screen is finishing.
        if (!isFinishing()) {
            refreshTimer.schedule(new QueueRefreshTask(this, statusHandler), REFRESH_PERIOD);
        }
    }

    final void showExitDialog() {
        DialogFactory.getDialog(DialogFactory.DIALOGID_EXIT_QUEUE, ChatHelper.getInstance().getTargetUserId(), this).show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the dialog handles leaving.
        showExitDialog();
    }

    /**
     * A call request rings and asks to accept; the call's start opens the call screen.
     */
    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam,
                                        String userStr) {
        // Event types other than 1 and 3 are ignored.
        if (dwEventType == 1) {
            ChatHelper.getInstance().onVideoCallRequest(dwUserId, dwFlags, dwParam, userStr);
            DialogFactory.getDialog(DialogFactory.DIALOGID_REQUEST, dwUserId, this).show();
        } else if (dwEventType == 3) {
            ChatHelper.getInstance().onVideoCallStart(dwUserId, dwErrorCode, dwParam, userStr);
            VideoActivity.start(this);
            // Finishing runs onDestroy, which stops the polling.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        refreshTimer.cancel();
        statusHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setStatistical() {
        statistical = "p_spwz_pd";
    }
}
