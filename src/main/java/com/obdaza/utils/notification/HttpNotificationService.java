/*
 * Polls the server for push log entries and turns each one into a system notification.
 * onStartCommand schedules runnable on the main-thread handler after the keep-alive delay.
 * runnable starts an HttpTask, whose background step issues the request and blocks until a
 * listener answers. Its post-execute step parses the reply, notifies, then schedules runnable
 * again, forming a loop that onDestroy breaks by removing the pending callback.
 */
package com.obdaza.utils.notification;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import com.android.volley.VolleyError;
import com.obdaza.model.notification.PushMessage;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.PreferencesUtils;
import com.obdaza.utils.VLog;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.RequestResultListeners;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public class HttpNotificationService extends Service{

    public static final String ACTION = "com.obdaza.httppush";
    
    private static final String TAG = "HttpNotification";
	
	/**
	 * The handler is created while the service is constructed on the main thread, so posted
	 * runnables run on the main looper.
	 */
	private Handler handler = new Handler();  
	
    private Runnable runnable = new Runnable() {  
        @Override  
        public void run() {  
        	VLog.i(TAG, "-----start to get push");
        	new HttpTask().execute();
        }  
    };  
    
    @Override  
    public IBinder onBind(Intent intent) {  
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
        handler.removeCallbacks(runnable);
        super.onDestroy();  
    }  

    @Override  
    public int onStartCommand(Intent intent, int flags, int startId) {  
        VLog.i(TAG, "-----onStartCommand");
        // The keep-alive setting is in seconds, so a value of 30 gives a 30000 ms delay.
        // START_STICKY asks the system to restart the service after it is killed.
        handler.postDelayed(runnable, PreferencesUtils.getHttpKeepAlive(HttpNotificationService.this)*1000);
        return START_STICKY;  
    }
    
    class HttpTask extends AsyncTask<Object, Object, Object> {
    	
    	/**
    	 * Holds either the response body or the error text, and stays empty if the request throws
    	 * before an answer arrives.
    	 */
    	String jsonData = "";
    	
    	@Override
    	protected Object doInBackground(Object... params) {
    		try {
				List<PushMessage> msgList = new ArrayList<PushMessage>();
				
				String ac = "ac=member_getPushLog";
				// The answer comes on the main thread; this background thread waits for it.
				final CountDownLatch answered = new CountDownLatch(1);
     			HttpRequest.getIntance().doGetWithNoParam(getApplicationContext(), ac, 
     			new RequestResultListeners<String>() {
     				@Override
     				public void onResponse(String response) {
     					jsonData = response;
     					answered.countDown();
     				}

     				@Override
     				public void onErrorResponse(VolleyError error) {
     					jsonData = error.toString();
     					answered.countDown();
     				}
     			});
     			// Blocks until one listener callback counts down; an interrupt lands in the catch
     			// below, and whatever jsonData holds is returned.
     			answered.await();
     			
    			VLog.i(TAG, "-----start to get push jsonData: " + jsonData);
    			
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
    		return jsonData;
    	}
    	
    	@Override
    	protected void onPostExecute(Object result) {
    		VLog.i(TAG, "-----finish to get push");
    		
    		String jsonData = result.toString();
    		
    		VLog.i(TAG, "-----finish to get push jsonData: " + jsonData);
    		
    		// Replies containing REQUEST_ERROR skip parsing entirely but still reach the
    		// rescheduling step at the end.
    		if (!jsonData.contains("REQUEST_ERROR")) {
	    		try {
					String code = JsonUtils.getCode(jsonData);
					
					if (code.equals("SUCCESS")) {
						List<PushMessage> msgList = JsonUtils.parseJsonData2List(jsonData, PushMessage.class);
						if (msgList != null && msgList.size() > 0) {
			            	// -- make notification
			            	HttpNotifier httpNotifier = new HttpNotifier(getApplicationContext());
			            	
			        		for (int i = 0; i < msgList.size(); i++) {
			                	// The message type is passed as the notification id, so messages
			                	// of the same type share one id.
			                	httpNotifier.notify(msgList.get(i).getType(), msgList.get(i).getFromuname(), "", msgList.get(i).getContent(), null);
							}
		            	}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
    		}
    		
    		// Rescheduling happens on every path, including parse failures, so polling continues
    		// until the service is destroyed.
    		handler.postDelayed(runnable, PreferencesUtils.getHttpKeepAlive(getApplicationContext())*1000);
    	}
    }
    
}
