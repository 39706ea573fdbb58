/*
 * Background service that polls the server for chat records while it is running. onStartCommand
 * stores the application context and the live instance in static fields, then posts
 * serviceRunnable to a static Handler. Each run sends a member_getChatRecordList request carrying
 * the stored user's token. On success it saves any returned messages to the local table and hands
 * them to a background task that broadcasts them within the app, using one of two actions
 * depending on the in-chat flag. Whether the request succeeds or fails, the next run is posted 10
 * seconds later, but only while the service instance is set.
 */
package com.obdaza.socialcontact.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.android.volley.VolleyError;
import com.obdaza.socialcontact.db.helper.IfInChatPageTableHelper;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.RequestResultListeners;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ChatMsgNotificationService extends Service {
	private static final String TAG = "ChatMsgNotificationService";

	/**
	 * Counts poll attempts for the log line only. Because it is static, it keeps rising across
	 * service restarts within one process.
	 */
	static int count = 0;
	/**
	 * Application context set in onStartCommand. Both the runnable and the broadcast task read it,
	 * so neither may run before the first start.
	 */
	static Context mContext;
	/**
	 * Non-null only between onStartCommand and onDestroy. The poll callbacks reschedule only while
	 * it is set, which is how onDestroy ends the loop.
	 */
	private static ChatMsgNotificationService mService;// 本Service
	/**
	 * When true, a repeated onStartCommand first drops any pending run, so repeated starts do not
	 * stack up parallel poll loops.
	 */
	public static boolean isRemoveCallbacks = true;

	@Override
	public IBinder onBind(Intent intent) {
		VLog.i(TAG, "-----onBind");
		// Started-only service: returning null refuses bind requests.
		return null;
	}
	
	@Override
	public void onCreate() {
		VLog.i(TAG, "-----onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		VLog.i(TAG, "-----onDestroy");
		// A poll in flight when the service goes schedules no next one; onStartCommand starts again.
		mService = null;
		// Removes a queued run that has not started yet.
		serviceHandler.removeCallbacks(serviceRunnable);
		super.onDestroy();
	}
	
	  // 监听Service的运行周期:

	/* 程序的生命周期 */
        @Override
        public void onTaskRemoved(Intent rootIntent) {
            VLog.e(this, "onTrimMemory----time=" + System.currentTimeMillis());

            super.onTaskRemoved(rootIntent);
            VLog.e(this, "onTaskRemoved");
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            VLog.e(this, "onLowMemory");
        }

        @Override
        public void onTrimMemory(int level) {
            super.onTrimMemory(level);
            VLog.e(this, "onTrimMemory----level=" + level);
        }
        
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		VLog.i(TAG, "-----onStartCommand" + "startId = " + startId);
		mContext = getApplicationContext();
		mService = this;

		if (isRemoveCallbacks && serviceHandler != null && serviceRunnable != null) {
			serviceHandler.removeCallbacks(serviceRunnable);
		}
		// The first poll fires 10 seconds after start. Later polls are posted from the request
		// callbacks, so the interval is measured from each response rather than at a fixed rate.
		serviceHandler.postDelayed(serviceRunnable, 10000);

	    /*
	     * return START_STICKY
	     * 程序在运行时被销毁,系统会重新启动并执行onStartCommand方法,但是传进来的intent是空值的
	     */
	    return START_STICKY;
	}
	
	/**
	 * Built at class load, while mService is still null, so its weak reference holds null and the
	 * handler only acts as a queue for serviceRunnable. With no Looper argument, it binds to the
	 * looper of the thread that first loads this class.
	 */
	public static final HttpServiceHandler serviceHandler = new HttpServiceHandler(mService);

	public static class HttpServiceHandler extends Handler {
		private final WeakReference<ChatMsgNotificationService> mActivity;

		public HttpServiceHandler(ChatMsgNotificationService activity) {
			mActivity = new WeakReference<ChatMsgNotificationService>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// No messages are handled here; only posted Runnables pass through this handler.
			super.handleMessage(msg);
		}

	}

	/**
	 * 轮询聊天记录，完成后10秒再次执行
	 */
	public static final Runnable serviceRunnable = new Runnable() {
		@Override
		public void run() {
			VLog.i(TAG, "-----onPreExecute start");
			// The user is read again on each poll, so a login or logout between polls changes the
			// token that is sent.
			final User user = PreferencesUtils.getUser(mContext);
			List<String> reqParams = new ArrayList<>();
			String ac = "ac=member_getChatRecordList";

			// With no stored user or an empty token, reqParams stays empty and the request carries
			// only the action string.
			if (user != null) {
				if (!StringHelper.isEmpty(user.getToken())) {
					reqParams.add("token=" + user.getToken());
				}
			}

			try {
				// The count is logged before it is incremented, so the first poll prints 0.
				VLog.i(TAG, "-----start to get push----------count = " + count++);
				HttpRequest.getIntance().doGetWithParams(mContext, reqParams, ac, new RequestResultListeners<String>() {

					@Override
					public void onResponse(String jsonData) {
						VLog.i(TAG, "-----finish to get push");
						try {
							// Only a SUCCESS code stores messages; any other code skips straight
							// to rescheduling.
							if (JsonUtils.getCode(jsonData).equals("SUCCESS")) {
								List<com.obdaza.socialcontact.model.table.Message> msgList = JsonUtils
										.parseJsonData2List(jsonData, com.obdaza.socialcontact.model.table.Message.class);
								if (msgList != null && msgList.size() > 0) {
									for (com.obdaza.socialcontact.model.table.Message msg : msgList) {
										// Tags each message with the current user's uid before
										// insert, so stored rows are tied to that user.
										msg.setUid(user.getUid());
									}
									MessageTableHelper.insert(mContext, msgList);
									VLog.e("TAG", "已插入");
									// A flag value of 1 means the chat page is open and the
									// new_msg action is sent; any other value sends new_msg_no.
									if (IfInChatPageTableHelper.queryOne(mContext).getIf_in_chat() != 1) {
										VLog.i(TAG,
												"-------ifInChatPage: " + IfInChatPageTableHelper.queryOne(mContext).getIf_in_chat());
										new UpdateChartUITask().execute(msgList, "com.obdaza.socialcontact.new_msg_no");// 不在聊天页面，发通知
									} else {
										VLog.i(TAG,
												"-------ifInChatPage: " + IfInChatPageTableHelper.queryOne(mContext).getIf_in_chat());
										new UpdateChartUITask().execute(msgList, "com.obdaza.socialcontact.new_msg");// 在聊天页面，发通知
									}
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// 发消息给service
						if (mService != null)
							serviceHandler.postDelayed(serviceRunnable, 10000);

					}

					// On a failed request the loop continues on the same 10-second schedule,
					// provided the service is still alive.
					@Override
					public void onErrorResponse(VolleyError error) {
						// 发消息给service
						if (mService != null)
							serviceHandler.postDelayed(serviceRunnable, 10000);
					}
				});
			} catch (Exception e) {
				// Catches anything thrown while building or queueing the request. In that case no
				// callback runs and no next poll is posted, so polling stops until onStartCommand
				// runs again.
				e.printStackTrace();
			}

		}
	};

	/**
	 * Sends the broadcast off the main thread. params[0] is the message list and params[1] is the
	 * action string, in the order the poll callback passes them.
	 */
	static class UpdateChartUITask extends AsyncTask<Object, Void, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			List<?> msgList = (List<?>) params[0];
			String msgFilterAction = (String) params[1];

			Intent intent = new Intent();
			intent.setAction(msgFilterAction);
			// setPackage limits delivery to receivers inside this app.
			intent.setPackage(mContext.getPackageName());
			// The list goes in as a Serializable extra, so its class and its elements must be
			// serializable, or adding it to the Intent fails.
			intent.putExtra("MESSAGE", (Serializable)msgList);
			mContext.sendBroadcast(intent);
			return null;
		}
	}

}
