/*
 * Builds and shows the app's modal prompts for video consultation events: an incoming call,
 * leaving the queue, an initialization or order failure, and a doctor going offline. Callers pass
 * getDialog an id, an argument whose type depends on the id, and the hosting activity. All state
 * is static, so only one CommonDialog exists at a time and opening a new id dismisses the previous
 * one. Each builder sets texts and two listeners, then shows the dialog, and the listeners act
 * through ChatHelper.
 */
package com.soltetra.common;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.chat.ChatHelper;
import com.caldenex.mobilehospital.base.BaseActivity;
import com.caldenex.mobilehospital.view.CommonDialog;

public class DialogFactory {

	/**
	 * Only REQUEST, ENDCALL, EXIT_QUEUE, INIT_FAIL and DOCTOR_OFFLINE get built and shown; any
	 * other id leaves a bare dialog that this class never shows.
	 */
	public static final int DIALOGID_MEETING_INVITE = 8;

	public static final int DIALOGID_CONFIG = 7;

	public static final int DIALOGID_EXIT = 6;

	public static final int DIALOGID_ENDCALL = 5;

	public static final int DIALOGID_CALLRESUME = 4;

	public static final int DIALOGID_RESUME = 3;

	public static final int DIALOGID_REQUEST = 2;

	public static final int DIALOGID_CALLING = 1;

	public static final int DIALOGID_EXIT_QUEUE = 9;

	public static final int DIALOGID_INIT_FAIL = 10;
    public static final int DIALOGID_DOCTOR_OFFLINE = 11;

	public static final int DIALOG_SERCLOSE = 1; // 服务器断开连接
	public static final int DIALOG_AGAINLOGIN = 2; // 重新登录
	public static final int DIALOG_NETCLOSE = 3; // 网络断开

	private EditText mEditIP;
	private EditText mEditPort;

	private TextView mTextViewTitle;
	private LayoutInflater mLayoutInflater;

	private ConfigEntity configEntity;

	/**
	 * Id of the dialog last built, reset to 0 by releaseDialog; initDialog compares against it to
	 * skip a rebuild.
	 */
	public static int mCurrentDialogId = 0;

	private static CommonDialog mDialog;

	public static DialogFactory mDialogFactory = new DialogFactory();

	private DialogFactory() {

	}

	/**
	 * Recreates the instance after releaseDialog has nulled it.
	 */
	public static DialogFactory getDialogFactory() {
		if (mDialogFactory == null) {
			mDialogFactory = new DialogFactory();
		}
		return mDialogFactory;
	}

	/**
	 * Example: two calls with DIALOGID_REQUEST while the first dialog is visible return that same
	 * dialog unchanged.
	 */
	public static Dialog getDialog(int dialogId, Object obj, BaseActivity activity) {
		getDialogFactory().initDialog(dialogId, obj, activity);
		return mDialog;
	}

	public void initDialog(int dialogId, Object obj, BaseActivity activity) {
		// A repeated event for the visible prompt neither stacks a second dialog nor resets it.
		if (dialogId == mCurrentDialogId && mDialog.isShowing()) {
			return;
		}
		// The old dialog must be closed first, because its reference is overwritten below.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mCurrentDialogId = dialogId;
		mDialog = new CommonDialog(activity);

		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		switch (mCurrentDialogId) {
		case DIALOGID_REQUEST:
			initCallReceivedDialog(mDialog, obj, activity);
			// Only the incoming-call prompt is made non-cancelable here.
			mDialog.setCancelable(false);
			break;
		case DIALOGID_ENDCALL:
			initEndSessionResumeDialog(mDialog, activity,obj);
			break;

		case DIALOGID_EXIT_QUEUE:
			initEndQueueDialog(mDialog, activity, obj);
			break;

		case DIALOGID_INIT_FAIL:
			initInitFailDialog(mDialog, obj, activity);
			break;
        case DIALOGID_DOCTOR_OFFLINE:
            initDoctorOfflineDialog(mDialog, obj, activity);
            break;
		}
	}

	/**
	 * Clears static state so the next getDialog builds a fresh factory and dialog; a visible
	 * dialog is not dismissed.
	 */
	public static void releaseDialog() {
		mCurrentDialogId = 0;
		mDialog = null;
		mDialogFactory = null;
	}

	/**
	 * 接收视频聊天请求提示框
	 * 
	 * @param dialog
	 * @param obj 对方用户ID
	 */
	public void initCallReceivedDialog(final CommonDialog dialog, Object obj, final BaseActivity activity) {
		// obj must be an Integer; null or another type throws here, before any text is set.
		final int userId = (Integer) obj;
		dialog.setTitleText("视频咨询即将开始")
				.setMessageText("点击“接受”进入咨询")
				.setButtonTexts("拒绝", "接受")
				.setButtonListeners(new View.OnClickListener() {

					@Override
					public void onClick(View v) {


							// Dismissing before activity.finish() keeps the dialog from outliving
							// its activity.
							ChatHelper.getInstance().VideoCallControl(2,
									userId, 100104, 0, 0, "");
							dialog.dismiss();
							ChatHelper.getInstance().stopSessionMusic();
							ChatHelper.getInstance().enqueue(2);
							activity.finish();

					}
				}, new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					    // The activity stays open; only the order state changes.
					    ChatHelper.getInstance().changeOrderState();
                        dialog.dismiss();
					}
				}).show();

	}


	public void initEndSessionResumeDialog(final CommonDialog dialog, final BaseActivity activity, Object obj)
    {
        final int userID=(Integer)obj;
        Log.e("userID", userID+"");
        dialog.
            setTitleText("您即将退出视频问诊排队").
            setMessageText("退出后您需要重新排队 是否确认退出？").
            setButtonTexts("退出排队", "继续排队").
            setButtonListeners(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Unlike initEndQueueDialog, this leaves the activity open and sends SDK
                    // controls for the current queue and for userID together with the local user
                    // id.
                    AnyChatCoreSDK.ObjectControl(5, ChatHelper.getInstance().getCurrentQueueId(), 502, 0, 0, 0, 0, "");
                    ChatHelper.getInstance().VideoCallControl(4,
                            userID, 0, 0, ChatHelper.getInstance().getUserID(), "");
                    dialog.dismiss();
                }}, 
                new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            }).show();
    }

	public void initEndQueueDialog(final CommonDialog dialog, final BaseActivity activity, Object obj)
	{
		final int userID=(Integer)obj;
		Log.e("userID", userID+"");
		dialog.
			setTitleText("您即将退出视频问诊排队").
			setMessageText("退出后您需要重新排队 是否确认退出？").
			setButtonTexts("退出排队", "继续排队").
			setButtonListeners(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Same texts as the session prompt, but leaving only calls enqueue(2) and
					// closes the activity.
					ChatHelper.getInstance().enqueue(2);
					dialog.dismiss();
					activity.finish();
					
				}},
				new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				}).show();
	}
	
	public void initInitFailDialog(final CommonDialog dialog, Object obj,
			BaseActivity activity) {

		String title;
		String content;

		// A String selects the order-error title and becomes the message; null or any other type
		// gives the network-error texts.
		if (obj != null && obj instanceof String) {
			title = "订单异常！";
			content = (String) obj;

		} else {
			title = "网络异常！";
			content = "检测不到网络，请检查网络情况后，重新连接";
		}

		dialog.setTitleText(title)
				.setMessageText(content)
				.setButtonTexts("", "确定").setButtonListeners(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Only the second button reports to onInitFailed; the first just
						// dismisses.
						ChatHelper.getInstance().onInitFailed("");
						dialog.dismiss();

					}
				}).show();
	}
	
	/**
     * 医生断开连接提示框
     * 
     */
    public void initDoctorOfflineDialog(final CommonDialog dialog, Object obj,
            BaseActivity activity) {

        
        // Fixed texts: obj and activity are unused, and the buttons act as in initInitFailDialog.
        String title="医生已断开连接";
        String content="医生由于某种原因，已经断开连接";
        
        

        dialog.setTitleText(title)
                .setMessageText(content)
                .setButtonTexts("", "确定").setButtonListeners(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        ChatHelper.getInstance().onInitFailed("");
                        dialog.dismiss();

                    }
                }).show();
    }

}
