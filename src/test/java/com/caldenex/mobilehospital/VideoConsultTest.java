/*
 * Exercises the video queue and call. A signed-in user joins a doctor's queue through
 * QueueActivity, sees their place and leaves it, meets a dialog when the doctor is offline or the
 * network fails, and accepts or rejects a call that leads to VideoActivity. The chat side is
 * steered through static members of AnyChatCoreSDK, and the server's queue length is checked with
 * serverQueue.
 */
package com.caldenex.mobilehospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.Screens;
import com.caldenex.TestAccounts;
import com.caldenex.mobilehospital.model.DocStateListEntity;
import com.caldenex.mobilehospital.request.HospitalApi;
import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.chat.ChatHelper;
import com.soltetra.common.DialogFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.HospitalServer;

public class VideoConsultTest extends ServerTest {

    private String userId;

    @Before
    public void setUp() throws Exception {
        userId = TestAccounts.signIn("13800000003", "abc123").getUserid();
    }

    @After
    public void leaveTheCall() {
        // Runs after every test, whether it passes or fails, so a test that stops mid-call leaves
        // no call or dialog for the next one.
        ChatHelper.getInstance().release();
        DialogFactory.releaseDialog();
    }

    private QueueActivity joinQueue(int doctorId, int orderId) {
        return Screens.open(from -> QueueActivity.start(from, userId, doctorId, orderId, "周敏"));
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog is showing, so waitFor conditions can compare
        // text without null checks.
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until the hospital server's queue of the doctor is this long. */
    private static void serverQueue(String doctorId, int length) {
        // Polls up to 50 awaited requests, because the server's queue can change after the app's
        // own reply arrives; if none of them matches, an AssertionError is thrown.
        for (int i = 0; i < 50; i++) {
            Replies states = new Replies();
            HospitalApi.getDoctorOnlineStatus(doctorId, states, null);
            if (((DocStateListEntity) states.await().getData()).getData().get(0).getQueue_num() == length) {
                return;
            }
        }
        throw new AssertionError("queue of " + doctorId + " is not " + length);
    }

    /** In the queue of doctor 109, behind one other patient, until the exit dialog ends it. */
    @Test
    public void joinTheQueueSeeThePlaceAndLeaveIt() {
        // Patient 7001 joins first, so this user is second and the screen reports one patient
        // ahead.
        int queueId = AnyChatCoreSDK.openArea(109);
        AnyChatCoreSDK.joinQueue(queueId, 7001);
        QueueActivity queue = joinQueue(109, 5007);
        Replies.waitFor(() -> queue.queueShowView.getText().toString().startsWith("您前面还有1位患者"));
        assertEquals("您前面还有1位患者，预计4分钟后结束", queue.queueShowView.getText().toString());
        serverQueue("109", 1);

        queue.onBackPressed();
        assertEquals("您即将退出视频问诊排队", dialogText(R.id.dialog_title));
        // The left button confirms leaving: the screen finishes and the server's queue for 109
        // drops back to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
        assertTrue(queue.isFinishing());
        serverQueue("109", 0);
    }

    @Test
    public void anOfflineDoctorOrAFailedConnectionShowsItsDialog() throws Exception {
        AnyChatCoreSDK.openArea(109);
        // The finally block sets doctor 109 online again for later tests.
        HospitalServer.setOnline("109", 0);
        try {
            QueueActivity offline = joinQueue(109, 5007);
            Replies.waitFor(() -> "医生已断开连接".equals(dialogText(R.id.dialog_title)));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
            assertTrue(offline.isFinishing());
        } finally {
            HospitalServer.setOnline("109", 1);
        }

        // reachable is static, so the finally block restores it even if the wait fails.
        AnyChatCoreSDK.reachable = false;
        try {
            joinQueue(109, 5007);
            Replies.waitFor(() -> "网络异常！".equals(dialogText(R.id.dialog_title)));
        } finally {
            AnyChatCoreSDK.reachable = true;
        }
    }

    @Test
    public void theDoctorCallsAndTheCallRunsUntilHungUp() throws Exception {
        AnyChatCoreSDK.openArea(104);
        QueueActivity queue = joinQueue(104, 5006);
        Replies.waitFor(() -> queue.queueShowView.getText().toString().startsWith("您前面还有0位患者"));
        AnyChatCoreSDK.doctorCalls(9104);
        Replies.waitFor(() -> "视频咨询即将开始".equals(dialogText(R.id.dialog_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Replies.waitFor(queue::isFinishing);
        // Accepting the call sets order 5006 to state 2 on the server before the queue screen
        // finishes.
        assertEquals(2, HospitalServer.orderState(5006));

        VideoActivity call = Screens.follow(queue);
        AnyChatCoreSDK sdk = new AnyChatCoreSDK();
        // The call counts as running once camera state 2 holds for both id -1 and the doctor's id
        // 9104.
        Replies.waitFor(() -> sdk.GetCameraState(-1) == 2 && sdk.GetCameraState(9104) == 2);
        call.findViewById(R.id.Lback).performClick();
        assertTrue(call.isFinishing());
        Screens.last.pause().stop().destroy();
        // Destroying the call screen records 4 in the first slot of the last video call control,
        // and the user is out of the server's queue.
        assertEquals(4, AnyChatCoreSDK.lastVideoCallControl[0]);
        serverQueue("104", 0);
    }

    @Test
    public void rejectingTheCallLeavesTheQueueAndTheDoctorCanEndACall() {
        AnyChatCoreSDK.openArea(104);
        QueueActivity queue = joinQueue(104, 5006);
        serverQueue("104", 1);
        AnyChatCoreSDK.doctorCalls(9104);
        Replies.waitFor(() -> "视频咨询即将开始".equals(dialogText(R.id.dialog_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
        assertTrue(queue.isFinishing());
        // Rejecting the call records 100104 in the third slot of the last video call control.
        assertEquals(100104, AnyChatCoreSDK.lastVideoCallControl[2]);
        serverQueue("104", 0);

        QueueActivity again = joinQueue(104, 5006);
        serverQueue("104", 1);
        AnyChatCoreSDK.doctorCalls(9104);
        Replies.waitFor(() -> "视频咨询即将开始".equals(dialogText(R.id.dialog_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Replies.waitFor(again::isFinishing);
        VideoActivity call = Screens.follow(again);
        // lastQueueCall is cleared first, so the wait below sees only the report sent after the
        // hang-up: order 5006 with type 2.
        HospitalServer.lastQueueCall = null;
        AnyChatCoreSDK.doctorHangsUp();
        Replies.waitFor(call::isFinishing);
        Screens.last.pause().stop().destroy();
        Replies.waitFor(() -> HospitalServer.lastQueueCall != null);
        assertEquals("5006", HospitalServer.lastQueueCall.get("id"));
        assertEquals("2", HospitalServer.lastQueueCall.get("type"));
    }
}
