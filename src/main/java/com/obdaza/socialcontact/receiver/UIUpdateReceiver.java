/*
 * Receives app broadcasts and dispatches them by action string. Chat and list message payloads and
 * pushed activity content are unpacked from extras and passed through reflection to this
 * receiver's own public methods, which hand them to static handlers on the chat activity and the
 * home page fragment. A notification click launches the intent it carries. If the current process
 * name comes back null or empty, it instead boots the start-up activity with that intent attached.
 * Reflection failures are printed and swallowed.
 */
package com.obdaza.socialcontact.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.obdaza.socialcontact.activity.StartUpActivity;
import com.obdaza.socialcontact.activity.contact.UserToUserChatActivity;
import com.obdaza.socialcontact.fragment.homepage.HomePageMsgsFragment;
import com.obdaza.socialcontact.model.push.PushAllContent;
import com.obdaza.socialcontact.model.table.Message;
import com.obdaza.socialcontact.utils.ServiceUtil;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 接收服务端推送时间广播
 */
public class UIUpdateReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		try {
			if ("com.obdaza.socialcontact.new_msg".equals(action)) {
				List<Message> typeMsgs = (List<Message>) intent
						.getSerializableExtra("MESSAGE");
				// Called on this receiver, whose doNewMsg hands on to the chat screen: the context of
				// a registered receiver is not the registering activity on every host.
				CommonUtils.invokeActivityMethod(this, "doNewMsg",
						new Class[] { List.class }, typeMsgs);
			} else if ("com.obdaza.socialcontact.new_msg_no".equals(action)) {
				List<Message> typeMsgs = (List<Message>) intent
						.getSerializableExtra("MESSAGE");
				// getMethod finds only public methods, so doNewMsgs must stay public; otherwise
				// the NoSuchMethodException below is printed and the message is dropped.
				getClass().getMethod("doNewMsgs", List.class).invoke(this,
						typeMsgs);
			} else if ("ACTION_NOTIFY_ONCLICK".equals(action)) {
					// A null or empty process name takes the restart path, which goes through
					// StartUpActivity instead of opening the target directly.
					if(StringHelper.isNull(ServiceUtil.getCurProcessName(context))){
						// 进程被杀了 启动进程重新走一遍流程
						Intent bootIntent = new Intent(context,
								StartUpActivity.class);
						// A receiver context is not an activity, so starting an activity from it
						// needs FLAG_ACTIVITY_NEW_TASK.
						bootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (intent != null) {
							Intent startIntent = intent
									.getParcelableExtra("startIntent");
							// A missing target, or one that resolves outside this app, is not
							// attached, and the boot still goes ahead without it.
							if (isOwnActivity(context, startIntent)) {
								startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								bootIntent.putExtra("xiedaiIntent", startIntent);
							}
						}
						context.startActivity(bootIntent);
					}else{
						if (intent != null) {
							// 进程还在 直接跳
							Intent startIntent = intent
									.getParcelableExtra("startIntent");
							if (isOwnActivity(context, startIntent)) {
								startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								VLog.e("startIntent", "startIntent=" + startIntent);
								context.startActivity(startIntent);
							}
						}
					}
			} else if ("com.obdaza.socialcontact.msg_been_received".equals(action)) {
				PushAllContent pushNews = (PushAllContent) intent
						.getSerializableExtra("ACTIVITY");
				getClass().getMethod("newActivityMsgs", PushAllContent.class)
				.invoke(this, pushNews);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the target resolves through the package manager to an activity in
	 * this app's own package. As a side effect it pins that resolved component on the target.
	 */
	private static boolean isOwnActivity(Context context, Intent target) {
		if (target == null) {
			return false;
		}
		ComponentName component = target.resolveActivity(context
				.getPackageManager());
		if (component == null
				|| !context.getPackageName().equals(component.getPackageName())) {
			return false;
		}
		// Making the intent explicit means the later startActivity launches exactly the component
		// checked here, without resolving it again.
		target.setComponent(component);
		return true;
	}

	// 实时聊天推送
	public void doNewMsg(List<Message> typeMsgs) {
		UserToUserChatActivity.doNewMsg(typeMsgs);
	}
	

	// 动态 推送
	public void doNewMsgs(List<Message> typeMsgs) {
		HomePageMsgsFragment.doNewMsgs(typeMsgs);
	}
	
	// 动态 推送
	public void newActivityMsgs(PushAllContent pushNews){
		HomePageMsgsFragment.newActivityMsgs(pushNews);
	}
}
