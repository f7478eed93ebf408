/*
 * Stand-in for the AnyChat video-call SDK and its cloud server, which can't be had on this
 * machine. It carries no audio or video: it answers connect, login, the area and queue sync,
 * entering and leaving areas and queues and rooms with the events that the app waits for, on the
 * main thread, and reports each queue's length and the user's place in it. The doctors' side is
 * played by a run or test through the static calls openArea, joinQueue, doctorCalls and
 * doctorHangsUp; reachable = false makes the connection fail.
 */
package com.soltetra.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnyChatCoreSDK {

    static final int AREA = 4;
    static final int QUEUE = 5;

    /** Whether the cloud server can be reached. */
    public static boolean reachable = true;
    /** The last video call control the app sent: type, user, error code. */
    public static int[] lastVideoCallControl;

    private static final List<Integer> areas = new ArrayList<>();
    private static final Map<Integer, List<Integer>> queues = new HashMap<>();
    private static final Map<Integer, Integer> options = new HashMap<>();
    private static final Map<Integer, Boolean> cameras = new HashMap<>();
    private static AnyChatBaseEvent baseEvent;
    private static AnyChatObjectEvent objectEvent;
    private static AnyChatVideoCallEvent videoCallEvent;
    private static int nextUserId = 5001;
    private static int myUserId = -1;
    private static int myArea = -1;
    private static int caller = -1;
    private static int nextRoomId = 801;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static final CameraHelper mCameraHelper = new CameraHelper();
    public final VideoHelper mVideoHelper = new VideoHelper();
    public final SensorHelper mSensorHelper = new SensorHelper();

    /**
     * Gives a new object on each call, whereas the SDK keeps one instance and returns it every
     * time; all the state here is static, so only mVideoHelper and mSensorHelper differ between
     * objects.
     */
    public static AnyChatCoreSDK getInstance(Context context) {
        return new AnyChatCoreSDK();
    }

    // ---- the doctors' side ----

    /** A doctor opens a service area, with its queue; returns the queue's id. */
    public static synchronized int openArea(int areaId) {
        if (!areas.contains(areaId)) {
            areas.add(areaId);
            queues.put(queueOf(areaId), new ArrayList<Integer>());
        }
        return queueOf(areaId);
    }

    private static int queueOf(int areaId) {
        return areaId + (int) Math.pow(10, String.valueOf(areaId).length() + 2);
    }

    /** Another patient enters the queue. */
    public static synchronized void joinQueue(int queueId, int userId) {
        queues.get(queueId).add(userId);
        object(QUEUE, queueId, 501);
    }

    /** The doctor calls the patient who is logged in. */
    public static void doctorCalls(int doctorUserId) {
        caller = doctorUserId;
        call(1, doctorUserId, 0);
    }

    /** The doctor ends the call. */
    public static void doctorHangsUp() {
        call(4, caller, 0);
    }

    private static void post(Runnable event) {
        main.post(event);
    }

    /** An area or queue event, to the app's listener if there is one then. */
    private static void object(int type, int id, int event) {
        post(() -> {
            if (objectEvent != null) {
                objectEvent.OnAnyChatObjectEvent(type, id, event, 0, 0, 0, 0, "");
            }
        });
    }

    private static void call(int event, int userId, int param) {
        post(() -> {
            if (videoCallEvent != null) {
                videoCallEvent.OnAnyChatVideoCallEvent(event, userId, 0, 0, param, "");
            }
        });
    }

    // ---- what the app calls ----

    public void SetBaseEvent(AnyChatBaseEvent event) {
        baseEvent = event;
    }

    public void SetObjectEvent(AnyChatObjectEvent event) {
        objectEvent = event;
    }

    public void SetVideoCallEvent(AnyChatVideoCallEvent event) {
        videoCallEvent = event;
    }

    public void InitSDK(int osVersion, int flags) {
    }

    /**
     * The string option is dropped, so nothing can read it back, whereas the SDK applies it.
     */
    public static void SetSDKOptionString(int option, String value) {
    }

    public static void SetSDKOptionInt(int option, int value) {
        options.put(option, value);
    }

    public static int GetSDKOptionInt(int option) {
        Integer value = options.get(option);
        return value == null ? 0 : value;
    }

    /**
     * host and port are ignored, whereas the SDK connects to that address.
     */
    public void Connect(String host, int port) {
        boolean ok = reachable;
        post(() -> baseEvent.OnAnyChatConnectMessage(ok));
    }

    public void Login(String name, String password) {
        if (reachable) {
            myUserId = nextUserId++;
            int userId = myUserId;
            post(() -> baseEvent.OnAnyChatLoginMessage(userId, 0));
        }
    }

    public synchronized void Logout() {
        for (List<Integer> queue : queues.values()) {
            queue.remove(Integer.valueOf(myUserId));
        }
        myArea = -1;
    }

    public void Release() {
    }

    public static void ObjectSetIntValue(int type, int id, int key, int value) {
    }

    /**
     * Area 3 syncs the open areas; area 401 enters an area and syncs its queue; queue 501 enters
     * the queue and 502 leaves it.
     */
    public static synchronized void ObjectControl(int type, int id, int control, int p1, int p2, int p3, int p4,
                                                  String s) {
        if (type == AREA && control == 3) {
            for (int area : new ArrayList<>(areas)) {
                object(AREA, area, 1);
            }
            object(AREA, 0, 2);
        } else if (type == AREA && control == 401 && areas.contains(id)) {
            myArea = id;
            int queueId = queueOf(id);
            object(QUEUE, queueId, 1);
            object(QUEUE, 0, 2);
        } else if (type == QUEUE && control == 501 && queues.containsKey(id)) {
            queues.get(id).add(myUserId);
            object(QUEUE, id, 502);
            object(QUEUE, id, 501);
        } else if (type == QUEUE && control == 502 && queues.containsKey(id)) {
            queues.get(id).remove(Integer.valueOf(myUserId));
        }
    }

    /**
     * The ids of the queues of the area entered.
     */
    public static synchronized int[] ObjectGetIdList(int type) {
        return myArea < 0 ? new int[0] : new int[]{queueOf(myArea)};
    }

    /**
     * Of a queue: 504 its length, 502 how many wait before the user.
     */
    public static synchronized int ObjectGetIntValue(int type, int id, int key) {
        List<Integer> queue = queues.get(id);
        if (type != QUEUE || queue == null) {
            return 0;
        }
        return key == 504 ? queue.size() : queue.indexOf(myUserId);
    }

    /**
     * Type 2 answers a call: error 0 accepts it, and the call then starts in a new room.
     */
    public void VideoCallControl(int type, int userId, int errorCode, int flags, int param, String userStr) {
        lastVideoCallControl = new int[]{type, userId, errorCode};
        if (type == 2 && errorCode == 0) {
            int room = nextRoomId++;
            call(3, userId, room);
        }
    }

    public void EnterRoom(int roomId, String password) {
        post(() -> baseEvent.OnAnyChatEnterRoomMessage(roomId, 0));
        post(() -> baseEvent.OnAnyChatOnlineUserMessage(2, roomId));
    }

    public void LeaveRoom(int roomId) {
        cameras.clear();
    }

    public void UserCameraControl(int userId, int open) {
        cameras.put(userId, open == 1);
    }

    /**
     * Does nothing, whereas the SDK opens or closes the user's audio.
     */
    public void UserSpeakControl(int userId, int open) {
    }

    /** 2 while the user's camera is open. */
    public int GetCameraState(int userId) {
        return Boolean.TRUE.equals(cameras.get(userId)) ? 2 : 0;
    }

    /**
     * Returns a fixed 320 by 240 while the camera is open, whereas the SDK reports the size of the
     * video it actually receives.
     */
    public int GetUserVideoWidth(int userId) {
        return GetCameraState(userId) == 2 ? 320 : 0;
    }

    public int GetUserVideoHeight(int userId) {
        return GetCameraState(userId) == 2 ? 240 : 0;
    }

    /**
     * Draws nothing, whereas the SDK shows the user's video on this surface.
     */
    public void SetVideoPos(int userId, Surface surface, int left, int top, int right, int bottom) {
    }

    /**
     * Returns fixed names, whereas the SDK lists the device's cameras.
     */
    public String[] EnumVideoCapture() {
        return new String[]{"Camera Back", "Camera Front"};
    }

    public void SelectVideoCapture(String device) {
    }

    public static class VideoHelper {
        public int bindVideo(SurfaceHolder holder) {
            return 0;
        }

        public void SetVideoUser(int index, int userId) {
        }
    }

    public static class SensorHelper {
        public void InitSensor(Context context) {
        }
    }

    public static class CameraHelper implements SurfaceHolder.Callback {
        public void SetContext(Context context) {
        }

        /**
         * Always returns 2, whereas the SDK counts the device's cameras.
         */
        public int GetCameraNumber() {
            return 2;
        }

        public void SelectVideoCapture(int index) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }
}
