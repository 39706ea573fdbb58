/*
 * A sticky Android service that asks the server for the stored user's push messages about every
 * ten seconds while it runs. onStartCommand stores the application context and the running
 * instance in static fields, then posts serviceRunnable after PERIOD_MILLIS. Each run sends an
 * HTTP GET with ac=member_getPushLog and the user token, and every reply or error posts the
 * runnable again while mService is non-null. Messages of type TYPE_PUBLISH_ACTIVITY go out as a
 * broadcast through UpdateActivityUITask, and the rest pass through serviceHandler to one shared
 * HttpNotifier. onDestroy clears mService and removes the pending post, which ends the cycle.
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
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.push.PushAllContent;
import com.obdaza.socialcontact.model.push.PushBaseMessage;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.RequestResultListeners;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HttpNotificationService extends Service{
	/**
	 * When true, each onStartCommand first removes any pending poll, so repeated start commands
	 * leave one scheduled run instead of stacking several.
	 */
	public static boolean isRemoveCallbacks = true;
	private final static String TAG = "HttpNotification";
	/**
	 * Created on the first message that is not an activity publication, then reused; it is built
	 * with mContext, so onStartCommand must have run first.
	 */
	private static HttpNotifier notifier;
	/**
	 * Set in onStartCommand to the application context; the runnable, the handler and the
	 * background task all read it.
	 */
	static Context mContext;
    /**
     * Non-null only between onStartCommand and onDestroy; the poll callbacks check it before
     * scheduling the next run.
     */
    private static HttpNotificationService mService;

	@Override
	public IBinder onBind(Intent arg0) {
		VLog.i(TAG, "-----onBind");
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
		serviceHandler.removeCallbacks(serviceRunnable);
		super.onDestroy();
	}

	/**
	 * Built during class initialisation, while mService is still null; it both schedules polls and
	 * hands messages to the notifier.
	 */
	public static final HttpServiceHandlerSecond serviceHandler = new HttpServiceHandlerSecond(mService);

	/**
	 * 10 * 1000 = 10,000 ms, used both as the first delay and as the gap between a reply and the
	 * next poll.
	 */
	private static final long PERIOD_MILLIS = 10 * 1000;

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
	public void onTrimMemory(final int level) {

		super.onTrimMemory(level);
		VLog.e(this, "onTrimMemory----level=" + level);
	}

    public static class HttpServiceHandlerSecond extends Handler {
        private final WeakReference<HttpNotificationService> mActivity;

        public HttpServiceHandlerSecond(final HttpNotificationService activity) {
            mActivity = new WeakReference<HttpNotificationService>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            // msg.obj must be a PushBaseMessage; onResponse calls this method directly, so it runs
            // synchronously on that callback's thread.
            PushBaseMessage message = (PushBaseMessage) msg.obj;
            if (notifier == null) {
                notifier = new HttpNotifier(mContext);
            }
            notifier.notify(message.getType(), message.getContent());

        }
    }

	/**
	 * Counts runs only for the log line; count++ logs the value before the increment.
	 */
	static int count = 0;
	// Polls the server for push messages and reschedules itself after each reply
	final static Runnable serviceRunnable = new Runnable() {

		@Override
		public void run() {

			VLog.i(TAG, "-----onPreExecute start------count=" + (count++));
			User user = PreferencesUtils.getUser(mContext);
			List<String> reqParams = new ArrayList<String>();
			// The token parameter is added only when a user is stored and has a non-empty token;
			// otherwise the request carries just the ac parameter.
			if (null != user && !StringHelper.isEmpty(user.getToken())) {
				reqParams.add("token=" + user.getToken());
			}
			String ac = "ac=member_getPushLog";
			try {
				VLog.i(TAG, "-----start to get push");
				HttpRequest.getIntance().doGetWithParams(mContext, reqParams, ac,
						new RequestResultListeners<String>() {

							@Override
							public void onResponse(String response) {

								VLog.i(TAG, "-----finish to get push");
								Message msg = null;
								try {
									String code = JsonUtils.getCode(response);
									// Only SUCCESS replies are parsed; any other code goes
									// straight to scheduling the next poll.
									if (code.equals("SUCCESS")) {
										VLog.e("this", code);
										List<PushBaseMessage> msgList = JsonUtils
												.parseJsonData2List(
														response,
														PushBaseMessage.class);
										if (msgList != null && msgList.size()>0) {
											 for(PushBaseMessage pMsg : msgList){
												 // Each item is handled on its own, in list order:
												 // activity publications become a broadcast, and
												 // every other type gets a fresh Message and a
												 // notification.
												 if(NotificationType.TYPE_PUBLISH_ACTIVITY == pMsg.getType()){

													new UpdateActivityUITask().execute(pMsg.getContent(),"com.obdaza.socialcontact.msg_been_received");
												 }else{
													 msg = Message.obtain();
													 msg.obj = pMsg;
													 serviceHandler.handleMessage(msg);
												 }
											 }
										}
									}

								} catch (JSONException e) {
									e.printStackTrace();
									VLog.e(TAG, "获取推送通知发生异常:" + e.getMessage());
								}
								// The next poll is scheduled after every reply, including
								// non-SUCCESS or unparsable ones, while the service runs.
								if (mService != null)
									serviceHandler.postDelayed(serviceRunnable,
											PERIOD_MILLIS);
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								if (mService != null)
									serviceHandler.postDelayed(serviceRunnable,
											PERIOD_MILLIS);
							}
						});

			} catch (Exception e) {
				e.printStackTrace();

			}

		
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		VLog.i(TAG, "-----onStartCommand"+"startId = "+startId);
		mContext = getApplicationContext();
		mService = this;
		if (isRemoveCallbacks) {
			if (serviceHandler != null && serviceRunnable != null) {
				serviceHandler.removeCallbacks(serviceRunnable);
			}

		}
		serviceHandler.postDelayed(serviceRunnable, PERIOD_MILLIS);

		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand again and restarts the polling.
		return START_STICKY;
	}


	/**
	 * params[0] must be a PushAllContent and params[1] the action string; the broadcast is sent
	 * from the background thread with the content under the extra "ACTIVITY".
	 */
	static class UpdateActivityUITask extends AsyncTask<Object, Void, Object> {

		@Override
		protected Object doInBackground(Object... params) {

			PushAllContent pushNews = (PushAllContent)params[0];
			String action = (String)params[1];

			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra("ACTIVITY", pushNews);
			mContext.sendBroadcast(intent);
			return null;
		}


	}
}
