/*
 * Runs the video-call screen on the AnyChat SDK, using ChatHelper's call data. onCreate registers
 * this activity for SDK events, builds the layout, enters ChatHelper's room and then starts two
 * timers. The SDK's room and user callbacks switch cameras and microphones on and clear
 * localVideoSet and remoteVideoSet. bindVideoSurfaces then attaches each stream to its SurfaceView
 * once the camera reports state 2 with a non-zero width. A call-end event requests the hang-up
 * type and finishes, and onDestroy tears down queue, call, devices, timers and room in a fixed
 * order.
 */
package com.caldenex.mobilehospital;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.soltetra.anychat.AnyChatBaseEvent;
import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.anychat.AnyChatVideoCallEvent;
import com.soltetra.chat.ChatHelper;
import com.soltetra.common.ConfigService;
import com.caldenex.mobilehospital.base.BaseActivity;
import com.caldenex.mobilehospital.request.HospitalApi;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频聊天界面
 * */

public class VideoActivity extends BaseActivity implements AnyChatBaseEvent, AnyChatVideoCallEvent{
    private AnyChatCoreSDK anyChat;

    private SurfaceView localSurface;
    private SurfaceView remoteSurface;
    private ProgressBar localProgress;
    /**
     * Set by bindVideoSurfaces once the local stream is attached, and cleared when the room is
     * entered so the stream is attached again.
     */
    boolean localVideoSet = false;
    /**
     * Set once the remote stream is attached, and cleared whenever the online-user or user-in-room
     * callbacks fire.
     */
    boolean remoteVideoSet = false;
    boolean hangupPending = false;
    private TimerTask timerTask;
    private Timer videoStateTimer;
    private Timer sessionTimer;
    private Dialog dialog;

    /**
     * Index that mVideoHelper.bindVideo returns for the remote surface; it is used only when SDK
     * option 83 equals 5.
     */
    int videoIndex = 0;
    int noVideoSeconds = 0;
    /**
     * While this is false, a call-end event triggers the hang-up request and finish().
     */
    boolean callFinished = false;
    Handler handler;

    /**
     * Starts the screen with no extras, because the room, target user and queue ids all come from
     * ChatHelper.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initSdk must come before initView, which calls anyChat.EnterRoom, and the timers start
        // last, after the surfaces exist.
        super.onCreate(savedInstanceState);
        initSdk();
        initView();
        startTimers();
    }

    @Override
    protected void onDestroy() {
        // The cancelled requests include the hang-up request, which OnAnyChatVideoCallEvent sends
        // with the same "VIDEOACTIVITY" tag.
        HospitalApi.cancelRequest("VIDEOACTIVITY");
        String s = "";
        // The queue control and the call control both read ChatHelper's ids, so they run before
        // enqueue(2) and release() below.
        AnyChatCoreSDK.ObjectControl(
                5,
                ChatHelper.getInstance().getCurrentQueueId(),
                502,
                0, 0,
                0, 0, s);
        ChatHelper.getInstance().VideoCallControl(
                4,
                ChatHelper.getInstance().getTargetUserId(), 0,
                0,
                ChatHelper.getInstance().getUserID(), s);
        // Ids are read from ChatHelper here, before enqueue(2) releases it.
        int uid = ChatHelper.getInstance().getTargetUserId();
        ChatHelper.getInstance().enqueue(2);
        // -1 addresses the local user, as it does in bindVideoSurfaces; camera and audio are
        // switched off for both the local and the remote user.
        anyChat.UserCameraControl(-1, 0);
        anyChat.UserSpeakControl(-1, 0);
        anyChat.UserSpeakControl(uid, 0);
        anyChat.UserCameraControl(uid, 0);
        // Timer.cancel drops all scheduled runs of both timer tasks before the room is left and
        // ChatHelper is released.
        videoStateTimer.cancel();
        sessionTimer.cancel();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        anyChat.LeaveRoom(-1);
        // release() comes after every ChatHelper read in this method.
        ChatHelper.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Repeats the SDK setup from initSdk when the activity returns from being stopped, and
        // sets the event listeners again before super.onRestart().
        if(anyChat==null){
            anyChat = new AnyChatCoreSDK();
        }
        anyChat.SetBaseEvent(this);
        anyChat.SetVideoCallEvent(this);
        super.onRestart();
        // When option 83 equals 5, the remote surface is bound again and its new index replaces
        // videoIndex.
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            videoIndex = anyChat.mVideoHelper.bindVideo(remoteSurface.
                    getHolder());
            anyChat.mVideoHelper.SetVideoUser(videoIndex,
                    ChatHelper.getInstance().getTargetUserId());
        }
    }

    private void initSdk() {
        if(anyChat==null){
            anyChat = new AnyChatCoreSDK();
        }
        anyChat.SetBaseEvent(this);
        anyChat.SetVideoCallEvent(this);
        anyChat.mSensorHelper.InitSensor(this);
        AnyChatCoreSDK.mCameraHelper.SetContext(this);
    }

    private void startTimers(){
        handler = new VideoHandler(this);
        scheduleVideoStateCheck();
        scheduleSessionCheck();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video);
        // The result arrives in OnAnyChatEnterRoomMessage, which opens the local camera and
        // microphone on success.
        anyChat.EnterRoom(ChatHelper.getInstance().getRoomId(), "");
        localSurface = (SurfaceView) this.findViewById(R.id.surface_local);
        remoteSurface = (SurfaceView) this.findViewById(R.id.surface_remote);
        localProgress = (ProgressBar) this.findViewById(R.id.progress_local);
        View lback = findViewById(R.id.Lback);
        lback.setVisibility(View.VISIBLE);
        lback.setOnClickListener(new VideoCloseListener(this));
        remoteSurface.setTag(ChatHelper.getInstance().getTargetUserId());
        if (ConfigService.LoadConfig(this).videoOverlay != 0)
        {
            localSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Places the local surface on top of the window, so the small preview stays visible over
        // the remote video.
        localSurface.setZOrderOnTop(true);
        // When option 95 equals 3, the SDK camera helper receives the local surface's holder
        // callbacks.
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            localSurface.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
            Log.i("ANYCHAT", "VIDEOCAPTRUE---JAVA");
        }
        if(AnyChatCoreSDK.GetSDKOptionInt(83)==5){
            videoIndex = anyChat.mVideoHelper.bindVideo(remoteSurface.
                    getHolder());
            anyChat.mVideoHelper.SetVideoUser(videoIndex,
                    ChatHelper.getInstance().getTargetUserId());
            Log.i("ANYCHAT","VIDEOSHOW---JAVA");
        }
        View relativeLayout = findViewById(R.id.frame_local_area);
        ViewTreeObserver vto = relativeLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new VideoLayoutListener(this));
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
                // 默认打开前置摄像头
                AnyChatCoreSDK.mCameraHelper.SelectVideoCapture(1);
            }
        } else {
            // Otherwise the first device name that contains "Front" is selected; with one device
            // or none, the default is kept.
            String[] strVideoCaptures = anyChat.EnumVideoCapture();
            if (strVideoCaptures != null && strVideoCaptures.length > 1) {
                // 默认打开前置摄像头
                for (int i = 0; i < strVideoCaptures.length; i++) {
                    String strDevice = strVideoCaptures[i];
                    if (strDevice.indexOf("Front") >= 0) {
                        anyChat.SelectVideoCapture(strDevice);
                        break;
                    }
                }
            }
        }
        // An orientation other than landscape or portrait leaves the frame size from the layout
        // unchanged.
        if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            adjustLocalPreview(true);
        }else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            adjustLocalPreview(false);
        }
    }

    /**
     * Sizes the local preview frame to a quarter of the screen width, with a height taken from the
     * ratio of SDK options 38 and 39 plus 5 px. Example: a 1080 px wide screen gives a width of
     * 270. In landscape with option 38 at 0, the height is 270*3/4+5 = 207.5, stored as 207.
     */
    public void adjustLocalPreview(boolean isLandscape) {
        DisplayMetrics dMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dMetrics);

        //调整localVideo尺寸
        float width = dMetrics.widthPixels/4F;
        float height;
        if(isLandscape){
            if(AnyChatCoreSDK.GetSDKOptionInt(38)!=0){
                height = width * AnyChatCoreSDK.GetSDKOptionInt(39)
                        / AnyChatCoreSDK.GetSDKOptionInt(38)
                        + 5F;
            }else{
                height = width * 3/4+5F;
            }
        }else{
            // Portrait swaps the ratio: with option 38 at 640 and option 39 at 480, the height is
            // 270*640/480+5 = 365.
            if(AnyChatCoreSDK.GetSDKOptionInt(39)!=0){
                height = width * AnyChatCoreSDK.GetSDKOptionInt(38)
                        / AnyChatCoreSDK.GetSDKOptionInt(39)
                        + 5F;
            }else{
                height = 4F / 3 * width + 5F;
            }
        }
        LinearLayout localPreview = (LinearLayout) findViewById(R.id.frame_local_area);
        FrameLayout.LayoutParams localView = (FrameLayout.LayoutParams) localPreview.getLayoutParams();
        localView.width = (int)width;
        localView.height = (int)height;
        localPreview.setLayoutParams(localView);
    }

    /**
     * Attaches each stream to its surface at most once per flag reset. The remote stream is
     * attached when the target user's camera state is 2 and its video width is non-zero, then the
     * local stream (user -1) on the same test. If a test fails, its flag stays false and a later
     * call tries again.
     */
    final void bindVideoSurfaces(){
        if(!remoteVideoSet){
            int uid = ChatHelper.getInstance().getTargetUserId();
            if(anyChat.GetCameraState(uid)==2&&anyChat.GetUserVideoWidth(uid)!=0){
                SurfaceHolder holder = remoteSurface.getHolder();
                // Unless option 83 equals 5, the surface is fixed to RGB_565 at the stream's own
                // size before SetVideoPos.
                if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                    // 设置Surface格式
                    holder.setFormat(PixelFormat.RGB_565);
                    // 设置Surface分辨率
                    holder.setFixedSize(anyChat.GetUserVideoWidth(uid), anyChat.GetUserVideoHeight(uid));
                }
                Surface surface = holder.getSurface();
                // When option 83 equals 5, the remote stream goes through the bound video index
                // instead of SetVideoPos.
                if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
                    anyChat.mVideoHelper.SetVideoUser(videoIndex, uid);
                } else {
                    anyChat.SetVideoPos(uid, surface, 0, 0, 0, 0);
                }
                remoteVideoSet = true;
            }
        }
        if(!localVideoSet){
            if(anyChat.GetCameraState(-1)==2&&anyChat.GetUserVideoWidth(-1)!=0){
                SurfaceHolder holder = localSurface.getHolder();
                if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                    // 设置Surface格式
                    holder.setFormat(PixelFormat.RGB_565);
                    // 设置Surface分辨率
                    holder.setFixedSize(anyChat.GetUserVideoWidth(-1), anyChat.GetUserVideoHeight(-1));
                }
                Surface surface = holder.getSurface();
                anyChat.SetVideoPos(-1, surface, 0, 0, 0, 0);
                localVideoSet = true;
            }
        }
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {

    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {

    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        // Only a successful entry (error code 0) turns on the local camera and microphone.
        // Clearing localVideoSet makes bindVideoSurfaces attach the local stream again.
        if(dwErrorCode == 0) {
            anyChat.UserCameraControl(-1, 1);
            anyChat.UserSpeakControl(-1, 1);
            localVideoSet = false;
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
        // Any change in the room's users turns the target user's camera and audio on and forces
        // the remote stream to be attached again.
        anyChat.UserCameraControl(ChatHelper.getInstance().getTargetUserId(), 1);
        anyChat.UserSpeakControl(ChatHelper.getInstance().getTargetUserId(), 1);
        remoteVideoSet = false;
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        anyChat.UserCameraControl(ChatHelper.getInstance().getTargetUserId(), 1);
        anyChat.UserSpeakControl(ChatHelper.getInstance().getTargetUserId(), 1);
        remoteVideoSet = false;    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {

    }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags,
                                        int dwParam, String userStr) {
        // Only event type 4 is handled; all other call events are ignored.
        switch (dwEventType) {
            case 4://通话结束
                if(!callFinished){
                    // The hang-up type is requested for ChatHelper's order id, and then finish()
                    // closes the screen.
                    HospitalApi.getHangUpType(ChatHelper.getInstance().getOrderId(),new ChatEnqueueCallback(this),"VIDEOACTIVITY");
                    finish();
                }
                break;
        }
    }

    @Override
    public void setStatistical(){
    }

    /**
     * The existing Timer is reused if there is one. The tick task first runs after 1000 ms and
     * then every 100 ms.
     */
    private void scheduleVideoStateCheck(){
        if(videoStateTimer==null){
            videoStateTimer = new Timer();
        }
        // timerTask is overwritten by scheduleSessionCheck, so both tasks are stopped only through
        // the two Timer objects in onDestroy.
        timerTask = new VideoTickTask(this);
        videoStateTimer.schedule(timerTask, 1000L, 100L);
    }

    private void scheduleSessionCheck(){
        if(sessionTimer==null){
            sessionTimer = new Timer();
        }
        timerTask = new VideoTimeoutTask(this);
        // The timeout task first runs after 100 ms and then once per second.
        sessionTimer.schedule(timerTask, 100L, 1000L);
    }
}
