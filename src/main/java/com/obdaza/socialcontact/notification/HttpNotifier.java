/*
 * Turns a push message type and its content into a system notification. notify picks a title, body
 * text and target activity for each known type. showSystemNofify then wraps that activity intent
 * in a broadcast to UIUpdateReceiver, so a tap reaches the receiver first, and posts it under an
 * id equal to the type. Nothing is shown unless the notification setting equals 1, and vibration
 * and sound each follow their own setting. Title and id are static fields, so every instance
 * shares the values from the last call.
 */
package com.obdaza.socialcontact.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;
import com.obdaza.socialcontact.activity.enterprise.EnterpriseIndexActivity;
import com.obdaza.socialcontact.model.push.PushAllContent;
import com.obdaza.socialcontact.receiver.UIUpdateReceiver;
import com.obdaza.socialcontact.utils.AudioManagerUtil;
import com.obdaza.utils.VLog;
import com.obdaza.utils.properties.CommonPropertiesUtil;

import java.util.Random;

public class HttpNotifier {
	private static final String LOGTAG = "HttpNotification";
	/**
	 * Seeded with the current time; it supplies the request codes for the click PendingIntents.
	 */
	private static final Random random = new Random(System.currentTimeMillis());
	private IntentFilter filter;
	private Context mContext;
	private String userFrom = "";
	public static boolean currentChart = false;
	public static boolean currentGroupChart = false;
	private int count = 1;

	/**
	 * Each typed branch overwrites this; when the content is null the title set by an earlier call
	 * is kept.
	 */
	public static String NOTIF_TITLE = "通知消息";
	/**
	 * Set to the message type, so each type has a single notification slot: a second friend apply
	 * (id 1) replaces the first.
	 */
	public static int NOTIFY_ID = 1;
	private static int NOTIF_CONNECTED = 0;

	public HttpNotifier(Context context) {
		mContext = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static final String ACTION_NOTIFY_ONCLICK = "ACTION_NOTIFY_ONCLICK";
	public NotificationManager notificationManager;

	/**
	 * Any exception inside is caught and printed, so a failure shows no notification and does not
	 * reach the caller.
	 */
	public void notify(int type, PushAllContent pshAll) {
		Intent intent = null;
		try {
			VLog.d(LOGTAG, "notify()...");
			VLog.d(LOGTAG, "notificationId=" + type);
			NOTIFY_ID = type;
			if (isNotificationEnabled()) {
				Class<?> clazz = null;
				String content = "";
				// Sent as the "position" extra: 1 for the two friend-apply types, 0 for the
				// others.
				int position = 0; 
				intent = new Intent();
				if (type == NotificationType.TYPE_FRIEND_APPLY) {
					if(pshAll != null){
						NOTIF_TITLE = "来自"+pshAll.getUname()+"好友申请的新消息";
						content = pshAll.getRemark();
					}
					clazz = HomePageMsgActivity.class;
					position = 1;
				} else if (type == NotificationType.TYPE_FRIEND_APPLY_PASS) {
					if(pshAll != null){
						NOTIF_TITLE = "来自"+pshAll.getUname()+"好友申请的新消息";
						// An audit value of 1 gives the accepted wording; any other value gives
						// the refused wording.
						if( (1 == pshAll.getAudit())){
							content = pshAll.getUname()+"已同意您的好友申请";
						}else{
							content = pshAll.getUname()+"已拒绝您的好友申请";
						}
					}
					clazz = HomePageMsgActivity.class;
					position = 1;
				} else if (type == NotificationType.TYPE_MEMBER_PASS) {
					if(pshAll != null){
						// Identify 1 selects the member-review title and anything else the
						// employee-review title; audit 1 means agreed, 2 refused, and any other
						// value deleted.
						if(1 == pshAll.getIdentify()){
							NOTIF_TITLE = "来自"+pshAll.getName()+"的会员审核新消息";
						}else{
							NOTIF_TITLE = "来自"+pshAll.getName()+"的员工审核新消息";
						}
						if( (1 == pshAll.getAudit()) ){
							content = pshAll.getName()+"已同意您的申请";
						}else if(2 ==  pshAll.getAudit()){
							content = pshAll.getName()+"已拒绝您的申请";
						}else{
							content = pshAll.getName()+"已删除您的申请";
						}
					}
					clazz = EnterpriseIndexActivity.class;
				} else if (type == NotificationType.TYPE_FOLLW_MSG) {
					if(pshAll != null){
						// The title joins the news title and the user name with no separator
						// between them.
						NOTIF_TITLE = "来自"+pshAll.getNewsTitle()+pshAll.getUname()+"的跟进留言";
						content = pshAll.getMsgContent();
						if( 1==pshAll.getNewsType()){
							
						}else if( 2==pshAll.getNewsType()){
							
						}else {
							
						}
					}
					clazz = HomePageMsgActivity.class;
				} else if (type == NotificationType.TYPE_MEMBER_APPLY_FOLLOW) {
					if(pshAll != null){
						NOTIF_TITLE = "来自"+pshAll.getUname()+"的会员申请";
						content = pshAll.getUname()+"递交了"+pshAll.getEnterpriseName()+"的会员申请";
					}
					clazz = HomePageMsgActivity.class;
				} else if (type == NotificationType.TYPE_JOIN_PENDING) {
					if(pshAll != null){
						NOTIF_TITLE = "来自"+pshAll.getUname()+"的活动参加申请";
						content = pshAll.getUname()+"递交了"+pshAll.getActivityTitle()+"的活动申请";
					}
					clazz = HomePageMsgActivity.class;
				}

				if (content.contains("{")) {
					intent.putExtra("pushAllContent", pshAll);
				} else {
					intent.putExtra("pushAllContent", pshAll);
				}
				intent.putExtra("position", position);
				intent.setClass(mContext, clazz);
				showSystemNofify(type, NOTIF_TITLE, content, intent);
			} else {
				VLog.w(LOGTAG, "Notificaitons disabled.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void showSystemNofify(int notificationId, String title,
			String message, Intent intent) {
		// The builder only provides an empty Notification; icon, defaults, flags and ticker are
		// set directly on its legacy public fields.
		Notification notification = new NotificationCompat.Builder(mContext).getNotification();
		notification.icon = R.drawable.ic_launcher;
		// Lights are applied on every post, including replacements under the same id; vibration
		// and sound only when their settings equal 1.
		notification.defaults = Notification.DEFAULT_LIGHTS;
		CommonPropertiesUtil commonProperties = new CommonPropertiesUtil();
		if (commonProperties.getNotificationVibrated(mContext) == 1) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		if (commonProperties.getNotificationSound(mContext) == 1) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		// FLAG_AUTO_CANCEL removes the notification when it is tapped, and FLAG_NO_CLEAR keeps it
		// through a clear-all.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.when = System.currentTimeMillis();
		notification.tickerText = message;
		// These extras tell the launched activity which notification opened it and what it showed.
		intent.putExtra("NOTIFICATION_ID", notificationId);
		intent.putExtra("NOTIFICATION_TITLE", title);
		intent.putExtra("NOTIFICATION_MESSAGE", message);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A tap goes to UIUpdateReceiver, which gets the activity intent in the "startIntent"
		// extra.
		Intent onClickIntent = new Intent(mContext,UIUpdateReceiver.class);
		onClickIntent.setAction(ACTION_NOTIFY_ONCLICK);
		onClickIntent.putExtra("startIntent", intent);
		// A random request code gives each post its own PendingIntent, so FLAG_UPDATE_CURRENT does
		// not rewrite the extras of an earlier pending intent unless the codes collide.
		PendingIntent contentIntent = PendingIntent.getBroadcast(mContext,random.nextInt(), onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// This uses the static NOTIF_TITLE rather than the title parameter; when called from
		// notify, the two hold the same string.
		notification.setLatestEventInfo(mContext, NOTIF_TITLE, message,contentIntent);
		notificationManager.notify(NOTIFY_ID, notification);
	}

	private void onModeAndVolume() {
		AudioManagerUtil.onModeAndVolume(mContext, true, 6);
	}

	/**
	 * Only a setting of exactly 1 enables notifications; any other value suppresses all of them.
	 */
	private boolean isNotificationEnabled() {
		return CommonPropertiesUtil.getNotificationSetting(mContext) == 1;
	}

}
