/*
 * Manages a patient's place in a video-consultation queue through the AnyChat SDK and the hospital
 * API, using one shared instance. initChat must run first, because login calls into the SDK object
 * it sets. login derives the queue id, and the SDK callbacks carry on from there: a successful
 * login runs initArea, area events fill and check mAreaLists, and queue events check the id list
 * and call enqueue(1), which reports the wait to HospitalApi. Incoming-call callbacks start and
 * stop a looping ring and record the caller and room. A link loss or init failure calls enqueue(2)
 * and release, which logs out and resets the session fields to -1.
 */
package com.soltetra.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.soltetra.anychat.AnyChatBaseEvent;
import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.anychat.AnyChatObjectEvent;
import com.soltetra.common.DialogFactory;
import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.QueueActivity;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.VideoActivity;
import com.caldenex.mobilehospital.base.BaseActivity;
import com.caldenex.mobilehospital.model.ChatEnqueueModel;
import com.caldenex.mobilehospital.request.HospitalApi;
import com.caldenex.mobilehospital.request.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatHelper implements AnyChatBaseEvent, AnyChatObjectEvent {
	private AnyChatCoreSDK anyChatSDK;

	public static String mStrIP = "cloud.anychat.cn";
	public static int mSPort = 8906;

	private final int LOCALVIDEOAUTOROTATION = 1;
	private final int AGENT_FLAG = 1;
	private String mStrName = "";
	private int mUserId = -1;
	/**
	 * Filled by object events with type 4 and event 1. It is checked for mCurrentArea when the
	 * matching event 2 arrives, and release clears it.
	 */
	private List<Integer> mAreaLists = new ArrayList<>();
	private int[] queueIds;
	private int mCurrentArea = -1;
	private int mCurrentQueueId = -1;
	int mTargetUserId = -1;
	private int mRoomId = -1;
	private int mOrderId = -1;
	/**
	 * Starts at 5 and is replaced only by a positive meantime from an enqueue(1) response; release
	 * does not reset it.
	 */
	int mServeTime = 5;
	/**
	 * Set by dataChange the first time the current queue reports a change; release sets it back to
	 * false.
	 */
	private boolean mEnqueued = false;

	ChatHelper() {
	}

	public int getUserID() {
		return mUserId;
	}

	public int getCurrentQueueId() {
		return mCurrentQueueId;
	}

	public int getRoomId() {
		return mRoomId;
	}

	public int getTargetUserId() {
		return mTargetUserId;
	}

	public int getServeTime() {
		return mServeTime;
	}

	public int getOrderId() {
		return mOrderId;
	}

	public static final ChatHelper getInstance() {
		return SingletonHolder.INSTANCE;
	}


	/**
	 * Reuses an existing SDK instance but creates a new MediaPlayer on every call, and registers
	 * this object as both event listeners before InitSDK.
	 */
	public AnyChatCoreSDK initChat(Context context) {
		if (anyChatSDK == null) {
			anyChatSDK = AnyChatCoreSDK.getInstance(context);
		}
		mMediaPlayer = MediaPlayer.create(context, R.raw.call);
		anyChatSDK.SetBaseEvent(this);
		anyChatSDK.SetObjectEvent(this);
		anyChatSDK.InitSDK(Build.VERSION.SDK_INT, 0);
		AnyChatCoreSDK.SetSDKOptionString(300, "YOUR_ANYCHAT_APP_GUID");
		AnyChatCoreSDK.SetSDKOptionInt(98, LOCALVIDEOAUTOROTATION);
		return anyChatSDK;
	}

	public void login(String userId, int areaId, int orderId) {
		mStrName = userId;
		mCurrentArea = areaId;
		// Until onVideoCallRequest or onVideoCallStart sets a caller, the target is the area id,
		// and the failure dialogs pass this value.
		mTargetUserId = mCurrentArea;
		// The queue id places a 1 two digits to the left of the area's digits: area 12 has 2
		// digits, so 12 + 10^4 gives queue 10012, and area 7 gives 7 + 1000 = 1007.
		mCurrentQueueId = areaId + (int) Math.pow(10, String.valueOf(mCurrentArea).length() + 2);
		mOrderId = orderId;

		// Connect and Login only start the work; their results arrive later in
		// OnAnyChatConnectMessage and OnAnyChatLoginMessage.
		anyChatSDK.Connect(mStrIP, mSPort);
		anyChatSDK.Login(mStrName, "");
	}

	public void enqueue(final int call) {
		// The count is read from the SDK queue object before the request is sent. With call 2 it
		// is lowered by one, so a read of 4 is reported as 3.
		int counts = AnyChatCoreSDK.ObjectGetIntValue(5, mCurrentQueueId, 504);
		if (call == 2)//等待用户异常
		{
			counts = counts - 1;
		}
		HospitalApi.enqueueUser(mOrderId, mUserId, counts, call, new ResponseCallback() {
			// Only call 1 reads the reply. A doctor with online 0 raises the offline dialog;
			// otherwise a positive meantime replaces mServeTime. A failed result code shows the
			// init-fail dialog with the server message.
			@Override
			public void onResponse(ApiResponse response) {
				if (1 == call) {
					if (RequestHelper.handleResultCode(MHApplication.getContext(), response, false)) {
						ChatEnqueueModel mData = (ChatEnqueueModel) response.getData();
						if (mData != null && mData.getData() != null) {
							int isOnline = mData.getData().getOnline();
							int meantime = mData.getData().getMeantime();
							if (isOnline == 0) {
								DialogFactory.getDialog(DialogFactory.DIALOGID_DOCTOR_OFFLINE, getInstance().getTargetUserId()
										, MHApplication.getInstance().getTopActivity()).show();
							} else {
								if (meantime > 0) {
									mServeTime = meantime;
								}
							}
						}
					} else {
						DialogFactory.getDialog(DialogFactory.DIALOGID_INIT_FAIL, response.getMsg()
								, MHApplication.getInstance().getTopActivity()).show();
					}
				}

			}
		}, "enqueue");
		if (1 == call) {
		} else if (2 == call) {//等待之后异常离开(用户取消）
			// For call 2, the queue control is sent and the session released right after the
			// request is queued, without waiting for the reply; the callback still runs but
			// ignores call 2.
			AnyChatCoreSDK.ObjectControl(5, getInstance().getCurrentQueueId(),
					502, 0, 0, 0, 0, "");
			release();
		}
	}

	/**
	 * If no SDK is initialized, the request is dropped and a console message is printed.
	 */
	public void VideoCallControl(int dwEventType, int dwSpeakId, int dwParam, int dwFlags, int userstate, String strUserStr) {
		if (anyChatSDK == null) {
			System.out.println("anychat is null");
		} else {
			anyChatSDK.VideoCallControl(dwEventType, dwSpeakId, dwParam, dwFlags, userstate, strUserStr);
		}
	}

	/**
	 * Can run more than once: a null SDK or player is skipped, and the fields are reset either
	 * way. mUserId and mServeTime keep their values.
	 */
	public void release() {
		if (anyChatSDK != null) {
			anyChatSDK.Logout();
			anyChatSDK.Release();
		}
		anyChatSDK = null;
		if (mMediaPlayer != null) {
			stopSessionMusic();
		}
		// Set again here because stopSessionMusic leaves the field set when pause, stop or release
		// throws.
		mMediaPlayer = null;
		mAreaLists.clear();
		mCurrentArea = -1;
		mCurrentQueueId = -1;
		mTargetUserId = -1;
		mRoomId = -1;
		mOrderId = -1;
		mEnqueued = false;
	}

	/**
	 * Follows the same path as a link close: it reports the exit with call 2, which itself
	 * releases the session, then releases again and closes the queue or video screen.
	 */
	public void onInitFailed(String s) {
		enqueue(2);
		finishActivity();
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
		Log.d("anychat", "OnAnyChatConnectMessage" + " + bSuccess = " + bSuccess);
		if (!bSuccess) {
			DialogFactory.getDialog(DialogFactory.DIALOGID_INIT_FAIL, getInstance().getTargetUserId()
					, MHApplication.getInstance().getTopActivity()).show();
		}
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
		Log.d("anychat", "OnAnyChatLoginMessage + dwUserId = " + dwUserId + " dwErrorCode = " + dwErrorCode);
		if (dwErrorCode == 0) {//成功
			// The id assigned by the SDK is stored before initArea runs, because every call there
			// is keyed by mUserId.
			mUserId = dwUserId;
			initArea();
		} else {
			DialogFactory.getDialog(DialogFactory.DIALOGID_INIT_FAIL, getInstance().getTargetUserId()
					, MHApplication.getInstance().getTopActivity()).show();
		}
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
		Log.d("anychat", "OnAnyChatEnterRoomMessage" + " + dwRoomId = " + dwRoomId + " dwErrorCode = " + dwErrorCode);
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
		Log.d("anychat", "OnAnyChatUserAtRoomMessage" + " + dwUserNum = " + dwUserNum + " dwRoomId = " + dwRoomId);
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
		Log.d("anychat", "OnAnyChatUserAtRoomMessage" + " + dwUserId = " + dwUserId + " bEnter = " + bEnter);
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		Log.d("anychat", "OnAnyChatLinkCloseMessage" + " + dwErrorCode = " + dwErrorCode);
		enqueue(2);
		finishActivity();
	}

	@Override
	public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2, int dwParam3, int dwParam4, String strParam) {
		Log.d("anychat", "OnAnyChatObjectEvent" + " + dwObjectType = " + dwObjectType + " dwObjectId = " + dwObjectId
				+ " dwEventType = " + dwEventType);
		switch (dwEventType) {
			case 1:
				if (dwObjectType == 4) {
					mAreaLists.add(dwObjectId);
				}
				break;
			case 2:
				if (dwObjectType == 4) {
					// With an empty list nothing happens and no dialog is shown; a list that lacks
					// the current area shows the init-fail dialog.
					if (mAreaLists.size() > 0) {
						if (mAreaLists.contains(mCurrentArea)) {
							AnyChatCoreSDK.ObjectControl(4, mCurrentArea,
									401, 0, 0, 0, 0, "");
						} else {
							DialogFactory.getDialog(DialogFactory.DIALOGID_INIT_FAIL, getInstance().getTargetUserId()
									, MHApplication.getInstance().getTopActivity()).show();
						}
					}
				} else if (dwObjectType == 5) {
					queueIds = AnyChatCoreSDK.ObjectGetIdList(5);
					boolean flag = false;
					if (queueIds.length > 0) {
						// The loop runs to the end even after a match; flag only records whether
						// the queue id derived in login is among the listed ids.
						for (int aQueueId : queueIds) {
							if (aQueueId == mCurrentQueueId) {
								flag = true;
							}
						}
					}
					if (flag) {
						AnyChatCoreSDK.ObjectControl(5, mCurrentQueueId,
								501, 0, 0, 0, 0, "");
						// enqueue(1) reports the wait count to the server only after the queue
						// control has been sent.
						enqueue(1);
					}else {
						DialogFactory.getDialog(DialogFactory.DIALOGID_INIT_FAIL, getInstance().getTargetUserId()
								, MHApplication.getInstance().getTopActivity()).show();
					}

				}
				break;
			case 502://进入队列结果
				if (dwObjectType == 5) {
					// An event for any other queue id is treated as a failure.
					if (dwObjectId == mCurrentQueueId) {
						Log.d("anychat", "enter queue success!");
					}else {
						DialogFactory.getDialog(DialogFactory.DIALOGID_INIT_FAIL, getInstance().getTargetUserId()
								, MHApplication.getInstance().getTopActivity()).show();
					}
				}
				break;
			case 501://数据改变
				dataChange(dwObjectId);
				break;
			case 405:
				System.out.println("退出营业厅触发" + dwObjectId);
				break;
		}
	}


	private void dataChange(int dwObjectId) {
		// Events for other queues are ignored.
		if (dwObjectId == mCurrentQueueId) {
			int insideCnt = AnyChatCoreSDK.ObjectGetIntValue(5,
					dwObjectId, 504);
			int userids = AnyChatCoreSDK.ObjectGetIntValue(5,
					dwObjectId, 502);
			// The second value is shown plus one, so a reported 0 appears as place 1.
			Log.d("anychat", "当前排队人数共:" + insideCnt + "人,您现在排在第 " + (userids + 1) + " 位");
			if (!mEnqueued) {
				mEnqueued = true;
			}
		}
	}

	MediaPlayer mMediaPlayer;

	private void finishActivity() {
		release();
		BaseActivity activity = MHApplication.getInstance().getTopActivity();
		// release runs first, so the SDK is already gone when the screen closes; any other top
		// activity stays open.
		if (activity != null && (activity instanceof QueueActivity || activity instanceof VideoActivity)) {
			activity.finish();
		}
	}

	/**
	 * 播放音频文件
	 */
	public void playCallReceivedMusic() {
		if (mMediaPlayer != null) {
			// Restarting on completion makes the ring loop until stopSessionMusic releases the
			// player.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mMediaPlayer.start();
				}
			});
			mMediaPlayer.start();
		}
	}

	/**
	 * 关闭音频文件
	 */
	public void stopSessionMusic() {
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.pause();
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			} catch (Exception ex) {
				Log.i("media-stop", "er");
			}
		}
	}

	/**
	 * Must run only after a successful login, because the user values and the area control all use
	 * mUserId.
	 */
	private void initArea() {
		AnyChatCoreSDK.SetSDKOptionInt(200, LOCALVIDEOAUTOROTATION);
		AnyChatCoreSDK.ObjectSetIntValue(8, mUserId, 9, 10);
		AnyChatCoreSDK.ObjectSetIntValue(8, mUserId, 10, -1);
		AnyChatCoreSDK.ObjectControl(4, -1, 3, mUserId, 0, 0, 0, "");
	}

	public void onVideoCallStart(int requestId, int errorCode, int streamFlag, String strInfo) {
		stopSessionMusic();
		// The ring stops first, then the caller becomes the target and streamFlag is kept as the
		// room id.
		mTargetUserId = requestId;
		mRoomId = streamFlag;
	}

	public void onVideoCallRequest(int requestid, int streamflag, int flags, String userstr) {
		// The target is taken from the request before the ring starts, so a later VideoCallControl
		// or dialog uses this caller.
		mTargetUserId = requestid;
		playCallReceivedMusic();
	}

	/**
	 * 修改订单状态
	 */
	public void changeOrderState() {
		// The reply is acted on only while QueueActivity is on top. Success sends VideoCallControl
		// with event type 2 to the current target; failure shows the request dialog.
		HospitalApi.setOrderStatus(mOrderId, new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				if (MHApplication.getInstance().getTopActivity() instanceof QueueActivity) {
					if (RequestHelper.handleResultCode(MHApplication.getContext(), response, false)) {
						VideoCallControl(2, mTargetUserId, 0, 0, 0, "");
					} else {
						DialogFactory.getDialog(DialogFactory.DIALOGID_REQUEST, ChatHelper.getInstance().getTargetUserId()
								, MHApplication.getInstance().getTopActivity()).show();
					}
				}
			}
		}, "changeOrderState");
	}

	/**
	 * The instance is built once, when getInstance first touches this class.
	 */
	static class SingletonHolder {
		static final ChatHelper INSTANCE = new ChatHelper();
		private SingletonHolder() {
		}
	}

}
