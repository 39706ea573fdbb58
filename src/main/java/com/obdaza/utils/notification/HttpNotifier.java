/*
 * Builds and posts a status-bar notification for one pushed message. notify first filters by
 * sender name. It then assembles a Notification whose lights, sound and vibration follow the
 * user's stored settings, and attaches a launch intent for the app that carries the message
 * extras. The notification is posted only when the notification setting is on and the message is
 * non-empty. NOTIFY_ID is static, so the id from the latest call is shared by all instances.
 */
package com.obdaza.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.obdaza.R;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.utils.properties.CommonPropertiesUtil;

import java.util.Random;

public class HttpNotifier {

    private static final String LOGTAG = "HttpNotification";

    private static final Random random = new Random(System.currentTimeMillis());

    private Context context;

    private NotificationManager notificationManager;
    
    private String userFrom = "";

    public HttpNotifier(Context context) {
        this.context = context;
        // The manager is fetched once per instance and reused for every notify call on it.
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
    
    public static boolean currentChart = false;
    public static boolean currentGroupChart = false;
    public static String NOTIF_TITLE = "乐居汇客房部通知消息";
    public static int NOTIFY_ID = 1;
    private static int NOTIF_CONNECTED = 0;
    
    private boolean canNotify = true;
    
    public void notify(int notificationId, String notificationUsername, String notificationTitle, String notificationMessage, Object someting) {
        VLog.d(LOGTAG, "notify()...");
        VLog.d(LOGTAG, "notificationId=" + notificationId);
        VLog.d(LOGTAG, "notificationTitle=" + notificationTitle);
        VLog.d(LOGTAG, "notificationMessage=" + notificationMessage);
        
        // only show tips when it comes from users
        NOTIFY_ID = notificationId;
        
        canNotify = true;
        // Senders with an empty name, or a name containing "inn", produce no notification.
        if (StringHelper.isEmpty(notificationUsername) || notificationUsername.contains("inn")) {
			VLog.w(LOGTAG, "Notificaitons disabled.");
        	return;
        }

        if (!isNotificationEnabled()) {
			VLog.w(LOGTAG, "Notificaitons disabled.");
            return;
        }
        
        // Every backslash is removed, so an escaped quote such as \" shows as a bare quote.
        notificationMessage = notificationMessage.replace("\\", "");
        
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        
        notificationMessage.contains("{");
        
        Notification n = new NotificationCompat.Builder(context).getNotification();
		
		n.icon = R.drawable.ic_launcher;
		// Lights are always on; with both settings equal to 1 the defaults become DEFAULT_LIGHTS |
		// DEFAULT_SOUND | DEFAULT_VIBRATE.
		n.defaults = Notification.DEFAULT_LIGHTS;
		
        CommonPropertiesUtil commonProperties = new CommonPropertiesUtil();
        if(commonProperties.getNotificationSound(context) == 1) {
        	n.defaults = n.defaults | Notification.DEFAULT_SOUND;
        }
        commonProperties = new CommonPropertiesUtil();
        if (commonProperties.getNotificationVibrated(context) == 1) {
        	n.defaults = n.defaults | Notification.DEFAULT_VIBRATE;
        }
		// Auto-cancel removes the notification once the user taps it.
		n.flags = n.flags | Notification.FLAG_AUTO_CANCEL;
        n.when = System.currentTimeMillis();
        
        n.tickerText = notificationMessage;
     
        intent.putExtra("NOTIFICATION_ID", notificationId);
        intent.putExtra("NOTIFICATION_TITLE", notificationTitle);
        intent.putExtra("NOTIFICATION_MESSAGE", notificationMessage);
        // each call replaces the previous flags, so only the last one takes effect
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        
        // A random request code gives each call its own PendingIntent, so a later notification
        // does not overwrite the extras held by an earlier one.
        PendingIntent contentIntent  = PendingIntent.getActivity(context, random.nextInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        
        // The shown title is always NOTIF_TITLE; notificationTitle travels only in the intent
        // extras.
        n.setLatestEventInfo(context, NOTIF_TITLE, notificationMessage,
                contentIntent);
		
        int notificationSetting = CommonPropertiesUtil.getNotificationSetting(context);
        if (notificationSetting == 1 && !StringHelper.isEmpty(notificationMessage)) {
            // Posting under an id already in use replaces that notification instead of adding a
            // new one.
            notificationManager.notify(NOTIFY_ID, n);
        }

    }

    private boolean isNotificationEnabled() {
    	return true;
    }

}
